/*
 * Shared punctuation tokens; being public static final Token fields, they can be loaded in one
 * call with TokenContainer.addTokens(StandardTokens.class).
 */
package com.syrizo.interpret.token;

public final class StandardTokens {
    private StandardTokens() {}

    public static final Token COMMA = new SimpleToken(",");
    public static final Token DOT   = new SimpleToken(".");
    public static final Token COLON = new SimpleToken(":");
    public static final Token SEMICOLON = new SimpleToken(";");
    public static final Token LP    = new SimpleToken("(");
    public static final Token RP    = new SimpleToken(")");

}
