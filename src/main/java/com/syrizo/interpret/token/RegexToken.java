/*
 * A token recognised by a regular expression, case-insensitive unless a constructor is given
 * caseSensitive true. match anchors the pattern at the offset and returns the matched text, and
 * isShadowing lets a TokenContainer reject tokens this pattern would already cover.
 */
package com.syrizo.interpret.token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexToken implements Token {
    private final Pattern pattern;
    private final String description;

    public RegexToken(String regex) {
        this.description = null;
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public RegexToken(String description, String regex) {
        this.description = description;
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public RegexToken(String regex, boolean caseSensitive) {
        this.description = null;
        if (!caseSensitive) {
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        } else {
            this.pattern = Pattern.compile(regex);
        }
    }

    public RegexToken(String description, String regex, boolean caseSensitive) {
        this.description = description;
        if (!caseSensitive) {
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        } else {
            this.pattern = Pattern.compile(regex);
        }
    }

    @Override
    public final String match(String input, int offset) {
        // lookingAt requires the match to start at the offset but not to reach the end of input;
        // e.g. pattern "[0-9]+" on "ab12x" at offset 2 returns "12".
        Matcher m = pattern.matcher(input.substring(offset));
        if (m.lookingAt()) {
            return m.group();
        }
        return null;
    }

    @Override
    public final boolean isSame(Token obj) {
        if (obj instanceof RegexToken) {
            // Only the pattern source text is compared, so compile flags such as case sensitivity
            // play no part.
            return ((RegexToken)obj).pattern.pattern().equals(pattern.pattern());
        }
        return false;
    }

    @Override
    public String describe() {
        if (description != null) {
            return description;
        }
        // Without a description, the raw pattern text serves as the description.
        return pattern.toString();
    }

    @Override
    public final boolean isShadowing(Token other) {
        if (other instanceof SimpleToken) {
            SimpleToken st = (SimpleToken)other;
            // A simple token counts as shadowed when its whole lexeme matches this pattern, e.g.
            // "[a-z]+" shadows "begin" but not "x1".
            Matcher m = pattern.matcher(st.getLex());
            return m.matches();
        } else if (other instanceof RegexToken) {
            RegexToken rt = (RegexToken)other;
            // only if @{other} is stronger (more wider) then our regex
            // is when we consider it to be shadowing - so our regex is
            // falling into 'other's'
            if (rt.pattern.pattern().indexOf(pattern.pattern()) == 0) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return describe();
    }

}
