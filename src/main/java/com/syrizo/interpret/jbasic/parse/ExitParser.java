/*
 * Parses EXIT FOR, EXIT DO, EXIT FUNCTION and EXIT SUB into an ExitStatement of the matching type.
 * Each form is accepted only when findBlock returns a block of that kind from the parse stack,
 * rather than testing just the innermost block as EndParser does. EXIT followed by none of these
 * four keywords is an error asking for a control block type.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.ExitStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

final class ExitParser extends StatementParser
{
	ExitParser()
	{
		super (true);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException
	{
		final Stack.Block block;

		if (scanner.matchAdvance (StatementTokens.EXIT) == null) {
			return null;
		}

		if (scanner.matchAdvance (StatementTokens.FOR) != null)
		{
			// A null result means no FOR block was found to leave, so the error names FOR.
			block = context.stack().findBlock (Stack.BlockKind.FOR);
			if (block == null) {
				throw scanner.expected (StatementTokens.FOR);
			}
			return new ExitStatement (ExitStatement.ExitType.FOR);
		}

		if (scanner.matchAdvance (StatementTokens.DO) != null)
		{
			block = context.stack().findBlock (Stack.BlockKind.DOWHILE);
			if (block == null) {
				throw scanner.expected (StatementTokens.DO);
			}
			return new ExitStatement (ExitStatement.ExitType.DO);
		}

		if (scanner.matchAdvance (StatementTokens.FUNCTION) != null)
		{
			block = context.stack().findBlock (Stack.BlockKind.FUNCTION);
			if (block == null) {
				throw scanner.expected (StatementTokens.FUNCTION);
			}
			return new ExitStatement (ExitStatement.ExitType.FUNCTION);
		}

		if (scanner.matchAdvance (StatementTokens.SUB) != null)
		{
			block = context.stack().findBlock (Stack.BlockKind.SUB);
			if (block == null) {
				throw scanner.expected (StatementTokens.SUB);
			}
			return new ExitStatement (ExitStatement.ExitType.SUB);
		}
		// Reached when EXIT is followed by anything other than FOR, DO, FUNCTION or SUB, including
		// nothing at all.
		throw scanner.expected ("Control block type");
	}

}
