/*
 * A token matched by a fixed lexeme compared character for character, so matching is
 * case-sensitive; its description defaults to the lexeme itself. Shadowing is decided by lexeme
 * prefix only.
 */
package com.syrizo.interpret.token;

public class SimpleToken implements Token {
    private final String lex;
    private final String description;

    public SimpleToken(String lex) {
        this.description = lex;
        this.lex = lex;
    }

    public SimpleToken(String description, String lex) {
        this.description = description;
        this.lex = lex;
    }

    @Override
    public String describe() {
        return description;
    }

    @Override
    public final boolean isSame(Token obj) {
        if (obj instanceof SimpleToken) {
            return ((SimpleToken)obj).lex.equals(lex);
        }
        return false;
    }

    @Override
    public final String match(String input, int offset) {
        // startsWith with an offset checks the lexeme in place without copying the input; an
        // offset outside the input yields null.
        if (input.startsWith(lex, offset)) {
            return lex;
        } else {
            return null;
        }
    }

    @Override
    public final boolean isShadowing(Token other) {
        if (other instanceof SimpleToken) {
            SimpleToken st = (SimpleToken)other;
            // only if @other's is stronger (more wider) then our lex
            // is when we consider it to be shadowing - so our token is
            // falling into 'other's'
            if (st.lex.indexOf(lex) == 0) {
                return true;
            }
            return false;
        } else if (other instanceof RegexToken) {
            // A pattern token is never reported as shadowed by a fixed lexeme.
            return false;
        } else {
            return false;
        }
    }

    public final String getLex() {
        return lex;
    }

    @Override
    public String toString() {
        return describe();
    }
}
