/*
 * Handles the END keyword. END FUNCTION, END IF and END SUB each produce their closing marker
 * statement, but only when the innermost parse-stack block is of the matching kind; otherwise an
 * error naming that keyword is thrown. A bare END, or END followed by any other token, becomes an
 * ExitStatement of type END.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.ExitStatement;
import com.syrizo.interpret.jbasic.statement.FunctionEndStatement;
import com.syrizo.interpret.jbasic.statement.IfEndStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.jbasic.statement.SubEndStatement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

final class EndParser extends StatementParser
{
	EndParser()
	{
		super (true);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException, InterpretException
	{
		final ParseException expected;

		if (scanner.matchAdvance (StatementTokens.END) == null) {
			return null;
		}

		// Only the innermost block is tested here, unlike ExitParser which uses findBlock, so END
		// FUNCTION directly inside an IF block within a function is rejected.
		if (scanner.matchAdvance (StatementTokens.FUNCTION) != null)
		{
			if (context.stack().getCurrentBlock().getType() != Stack.BlockKind.FUNCTION) {
				throw scanner.expected (StatementTokens.FUNCTION);
			}
			return new FunctionEndStatement();
		}

		if (scanner.matchAdvance (StatementTokens.IF) != null)
		{
			expected = scanner.expected (StatementTokens.IF);
			if (context.stack().getCurrentBlock().getType() != Stack.BlockKind.IF) {
				throw expected;
			}
			return new IfEndStatement();
		}

		if (scanner.matchAdvance (StatementTokens.SUB) != null)
		{
			if (context.stack().getCurrentBlock().getType() != Stack.BlockKind.SUB) {
				throw scanner.expected (StatementTokens.SUB);
			}
			return new SubEndStatement();
		}

		// Any token following a bare END is not consumed here and is left in the scanner.
		return new ExitStatement (ExitStatement.ExitType.END);
	}

}
