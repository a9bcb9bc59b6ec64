/*
 * Recognises NEXT, optionally followed by the loop variable name, as the statement that closes a
 * FOR body. NEXT is only peeked first and is consumed only when the innermost parse-stack block is
 * a FOR block. A name after NEXT must equal that block's counter variable: FOR i ... NEXT i is
 * accepted, while NEXT j throws an error expecting i.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.ForNextStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

final class ForNextParser extends StatementParser
{
	ForNextParser()
	{
		super (true);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException
	{
		final ParseException expected;

		if (scanner.match (StatementTokens.NEXT) == null) {
			return null;
		}

		// Built before advancing, so an error points at NEXT and names FOR as the missing block.
		expected = scanner.expected (StatementTokens.FOR);

		if (context.stack().getCurrentBlock().getType() == Stack.BlockKind.FOR)
		{
			final String counterVariableName;
			final String nextCounterVariableName;
			// The cast relies on FOR blocks being pushed as ForBlock, as ForParser does.
			final Stack.ForBlock forBlock = (Stack.ForBlock) context.stack().getCurrentBlock();

			scanner.advance();

			// allowed format NEXT, NEXT i - i must match current block counter variable name
			nextCounterVariableName = scanner.matchAdvance (SyntaxTokens.IDENTIFIER);
			if (nextCounterVariableName != null)
			{
				counterVariableName = forBlock.getCounterVariableName();
				if (!nextCounterVariableName.equals (counterVariableName)) {
					throw scanner.expected (counterVariableName);
				}
				return new ForNextStatement (nextCounterVariableName);
			}
			// Plain NEXT with no name after it.
			return new ForNextStatement();
		}
		throw expected;
	}

}
