package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.SimpleToken;
import com.syrizo.interpret.token.Token;

/** All tokens used by the arithmetic expression parsers.
 */
public final class ArithmeticTokens {
    /**
     * Constant holder only; never instantiated.
     */
    private ArithmeticTokens() {}

	/** The modulo `MOD' operator. */
    public static final Token MODULO = new RegexToken("\\sMOD\\s", false);

    /** The division `/' token. */
    public static final Token DIV = new SimpleToken("/");

    /** The integer division `\' token. */
    public static final Token DIV_INT = new SimpleToken("\\");

    /** The negation token. */
    public static final Token MINUS = new SimpleToken("-");

    /** The addition token. */
    public static final Token PLUS = new SimpleToken("+");

    /** The powering token. */
    public static final Token POWER = new SimpleToken("^");

    /** The multiplication token. */
    public static final Token TIMES = new SimpleToken("*");
}
