/*
 * Groups alternative tokens so a parser can accept any one of them: the options are tried in
 * collection order against a Scanner, and the first one the scanner accepts is returned. match and
 * matchAdvance report absence with null, while required turns absence into a ParseException whose
 * message is the "{ a | b }" text built by describe.
 */
package com.syrizo.interpret.token;

import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.shared.Description;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public final class MultiToken implements Serializable, Description {
    private static final long serialVersionUID = -2638205124930227220L;

    private final Collection<Token> tokens;

    public MultiToken(Collection<Token> options) {
        this.tokens = options;
    }

    public MultiToken(Token... options) {
        this.tokens = Arrays.asList(options);
    }

    @Override
    public String describe() {
        // Joins option descriptions with " | " inside braces, e.g. tokens "," and ";" give "{ , |
        // ; }"; an empty collection gives "{  }".
        String res = "{ ";
        boolean first = true;
        for (Token token: tokens) {
            if (first) {
                res += token.describe();
                first = false;
            } else {
                res += " | "+ token.describe();
            }
        }
        return res +" }";
    }

    public Collection<Token> getTokens() {
        return tokens;
    }

    public Token match(Scanner scanner) throws ParseException {
        // Earlier options win when several would be accepted, so the collection's order decides
        // the result.
        for (Token t: tokens) {
            if (scanner.match(t) != null) {
                return t;
            }
        }
        return null;
    }

    public Token matchAdvance(Scanner scanner) throws ParseException {
        for (Token t: tokens) {
            if ((scanner.matchAdvance(t)) != null) {
                return t;
            }
        }
        return null;
    }

    public Token required(Scanner scanner) throws ParseException {
        // The failure is created before any match attempt, from the scanner's state on entry, and
        // is only thrown when no option matched.
        ParseException ex = scanner.parseFailure(describe());
        for (Token t: tokens) {
            if ((scanner.matchAdvance(t)) != null) {
                return t;
            }
        }
        throw ex;
    }
}
