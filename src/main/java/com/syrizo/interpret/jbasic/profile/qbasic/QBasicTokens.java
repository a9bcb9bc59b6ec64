/*
 * Holds the QBasic statement keyword tokens as constants; the class cannot be instantiated.
 */
package com.syrizo.interpret.jbasic.profile.qbasic;

import com.syrizo.interpret.jbasic.parse.StatementToken;
import com.syrizo.interpret.token.Token;

public final class QBasicTokens
{
	private QBasicTokens()
	{
		// no instances allowed
	}

	/**
	 * The pattern allows any run of whitespace between LINE and INPUT.
	 */
	public static final Token LINE_INPUT = new StatementToken("LINE\\s+INPUT", StatementToken.Isolation.TRAILING);
	public static final Token PRINT = new StatementToken("PRINT", StatementToken.Isolation.TRAILING);
}
