/*
 * Parses an IF statement into an IfStatement. It reads IF, a boolean condition and THEN, then
 * parses one statement. If the inherited isStatementValid check accepts that statement, the result
 * is a single-statement IF. Otherwise it re-parses the body as a block, followed by any number of
 * ELSEIF clauses and an optional ELSE block. Each body is parsed between a Stack IF block and its
 * blockEnd.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.IfEndStatement;
import com.syrizo.interpret.jbasic.statement.IfStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPES;

final class IfParser extends StatementParser
{
	IfParser()
	{
		super (false);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException
	{
		final Value<BOOLEAN> condition;
		Statement consequent;
		final IfStatement statement;

		// A null result means this is not an IF statement; it is not an error.
		if (scanner.matchAdvance (StatementTokens.IF) == null) {
			return null;
		}

		condition = context.parseHelper().requireValue (scanner, TYPES.BOOLEAN_TYPE);
		scanner.required (StatementTokens.THEN);
		// The trial statement is parsed inside an IF block, which is closed before the statement
		// is checked.
		context.stack().new Block (Stack.BlockKind.IF);
		consequent = context.statementParser().parse (scanner, context);
		context.stack().blockEnd();

		// single statement IF
		if (super.isStatementValid (consequent))
		{
			return new IfStatement (condition, consequent);
		}

		// multi-statement IF
		consequent = nextBlock (scanner, context);
		statement = new IfStatement (condition, consequent);

		// elseif parsing
		while (scanner.matchAdvance (StatementTokens.ELSEIF) != null)
		{
			final Value<BOOLEAN> altCondition;
			final Statement altStatement;

			altCondition = context.parseHelper().requireValue (scanner, TYPES.BOOLEAN_TYPE);
			scanner.required (StatementTokens.THEN);
			altStatement = nextBlock (scanner, context);

			statement.addElseIfSatement (altCondition, altStatement);
		}

		// else block
		if (scanner.matchAdvance (StatementTokens.ELSE) != null)
		{
			final Statement altStatement;

			context.stack().new Block (Stack.BlockKind.IF);
			// The ELSE body has to end with an IfEndStatement.
			altStatement = context.parseHelper().requireStatementBlock (scanner, IfEndStatement.class);
			context.stack().blockEnd();
			statement.setElseSatement (altStatement);
		}

		return statement;
	}

	/**
	 * Collects statements, including a closing IfEndStatement, until that IfEndStatement appears
	 * or a null parse stops at ELSE or ELSEIF.
	 */
	private Statement nextBlock (final Scanner scanner, final ParseContext context) throws ParseException
	{
		final BlockBuilder blockBuilder;
		Statement statement;

		blockBuilder = new BlockBuilder (true);
		context.stack().new Block (Stack.BlockKind.IF);

		do
		{
			statement = context.statementParser().parse (scanner, context);
			blockBuilder.addStatement (statement);
			if (IfEndStatement.class.isInstance (statement)) {
				break;
			}
			if ((statement == null) && (scanner.end())) {
				throw scanner.expected ("Unexpected end of file");
			}
			// A null parse that does not stop at ELSE or ELSEIF is a syntax error.
			if ((statement == null) && (scanner.match (StatementTokens.ELSE) == null) && (scanner.match (StatementTokens.ELSEIF) == null)) {
				throw scanner.expected ("statement");
			}
		}
		while (statement != null);

		context.stack().blockEnd();
		return blockBuilder.getStatementNonNull();
	}

}
