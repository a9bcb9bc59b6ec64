/*
 * Holds the token constants for the six relational symbols, plus a MultiToken that groups them all
 * for the scanner.
 */
package com.syrizo.interpret.expression.relational;

import com.syrizo.interpret.token.MultiToken;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.SimpleToken;
import com.syrizo.interpret.token.Token;

public final class RelationalTokens {
	private RelationalTokens(){}

	public static final Token NOT_EQUAL = new SimpleToken("<>");
	public static final Token LESS_OR_EQUAL = new SimpleToken("<=");
	public static final Token LESS = new RegexToken("<");
	public static final Token GREATER_OR_EQUAL = new SimpleToken(">=");
	public static final Token GREATER = new SimpleToken(">");
	public static final Token EQUAL = new SimpleToken("=");
	
	/**
	 * The two-character symbols come before their one-character prefixes ("<>" and "<=" before
	 * "<", ">=" before ">"). If MultiToken tries them in order, this keeps "<=" from being read as
	 * "<" followed by "=".
	 */
	public static final MultiToken ALL = new MultiToken(NOT_EQUAL, LESS_OR_EQUAL, LESS, GREATER_OR_EQUAL, GREATER, EQUAL);
	
}
