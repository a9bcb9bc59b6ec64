/*
 * Holds shared token constants for boolean operators, built once as static finals; the private
 * constructor keeps the class from being instantiated.
 */
package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.SimpleToken;
import com.syrizo.interpret.token.Token;

/**
 * <p>Localizes the tokens required for boolean operations.</p>
 *
 */
public final class BooleanTokens {

	private BooleanTokens() {
		// noop, just hide the constructor
	}

	public static final Token AND      = new RegexToken("AND", false);
	public static final Token OR       = new RegexToken("OR", false);
	public static final Token XOR      = new RegexToken("XOR", false);
	public static final Token NOT      = new RegexToken("NOT", false);
	/**
	 * The symbolic operators are SimpleToken instances, while the word operators above are
	 * RegexToken patterns.
	 */
	public static final Token IMPLY    = new SimpleToken("->");
	public static final Token IDENTITY = new SimpleToken("<=>");
}
