/*
 * Recognises the LOOP keyword that closes a DO block and returns the marker statement for it. LOOP
 * is only peeked at first, and it is consumed only after the innermost parse-stack block is
 * confirmed to be a DOWHILE block.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.DoWhileLoopStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

final class DoWhileLoopParser extends StatementParser
{
	DoWhileLoopParser()
	{
		super (true);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException
	{
		final ParseException expected;

		if (scanner.match (StatementTokens.LOOP) == null) {
			return null;
		}
		// Built before advancing, so the error points at LOOP and names DO as what was missing.
		expected = scanner.expected (StatementTokens.DO);

		if (context.stack().getCurrentBlock().getType() != Stack.BlockKind.DOWHILE) {
			throw expected;
		}
		scanner.advance();
		return new DoWhileLoopStatement();
	}

}
