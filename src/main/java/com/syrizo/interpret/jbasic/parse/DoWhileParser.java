/*
 * Parses DO with an optional WHILE condition up to the end of the line, then the loop body inside
 * a DOWHILE block pushed on the parse stack. The body is read by the parse helper with
 * DoWhileLoopStatement as the statement class passed in. The resulting DoWhileStatement holds the
 * body and the condition, which is null for a plain DO.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.DoWhileLoopStatement;
import com.syrizo.interpret.jbasic.statement.DoWhileStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPES;

final class DoWhileParser extends StatementParser
{
	DoWhileParser()
	{
		super (false);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException, DeclarationException
	{
		Value<BOOLEAN> exitCondition;
		final Statement statement;

		if (scanner.matchAdvance (StatementTokens.DO) == null) {
			return null;
		}

		exitCondition = null;
		// WHILE is optional; without it exitCondition stays null and is passed on as null.
		if (scanner.matchAdvance (StatementTokens.WHILE) != null) {
			exitCondition = context.parseHelper().requireValue (scanner, TYPES.BOOLEAN_TYPE);
		}

		super.requireEOL (scanner);
		// The block must be pushed before the body is parsed, because LOOP and EXIT DO inside it
		// look for a DOWHILE block; blockEnd pops it again so statements after the loop see the
		// enclosing block.
		context.stack().new Block (Stack.BlockKind.DOWHILE);
		statement = context.parseHelper().requireStatementBlock (scanner, DoWhileLoopStatement.class);
		context.stack().blockEnd();
		return new DoWhileStatement (statement, exitCondition);
	}

}
