/*
 * Parses FOR var = from TO to with an optional STEP, then the loop body up to NEXT, into a
 * ForStatement. Both bounds are first parsed as numbers, and their best common base type is passed
 * when resolving the loop variable. Both bounds are then promoted to the variable's actual type,
 * so the bounds and the variable share one numeric type. The body is parsed inside a ForBlock on
 * the parse stack that records the variable name, which is what NEXT checks against.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.statement.ForNextStatement;
import com.syrizo.interpret.jbasic.statement.ForStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.PromotionNotSupportedException;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;
import com.syrizo.interpret.type.ValuePromotor;

final class ForParser extends StatementParser
{
	ForParser()
	{
		super (false);
	}

	@Override
	protected Statement parseStatement (final Scanner scanner, final ParseContext context) throws ParseException, DeclarationException
	{
		final ParseException expectedNumberIdentifier;
		final String variableName;
		Value<? extends NUMBER> from, to;
		Value<? extends NUMBER> step;
		final Statement statement;
		final TYPE<? extends NUMBER> variableType;
		final VariableAccessor variable;

		if (scanner.matchAdvance (StatementTokens.FOR) == null) {
			return null;
		}

		// Built while the scanner is still at the variable name, so the later type-check failure
		// is reported there rather than after the bounds.
		expectedNumberIdentifier = scanner.expected ("numeric variable");
		variableName = scanner.required (SyntaxTokens.IDENTIFIER);
		scanner.required (RelationalTokens.EQUAL);
		from = context.parseHelper().requireValue (scanner, TYPES.NUMBER_TYPE);	// must be number
		scanner.required (StatementTokens.TO);
		to = context.parseHelper().requireValue (scanner, TYPES.NUMBER_TYPE);		// must be number
		
		// find best base type (required number type) to minimize overall required cast
		variableType = NUMBER.getBestBaseType (from.getValueType(), to.getValueType());

		// The variable is resolved only after both bounds, because their common type is passed to
		// the helper as the type to use.
		variable = context.parseHelper().parseVariableAccess (scanner, variableName, variableType);

		// The resolved variable may carry a non-numeric type, so it is checked before the bounds
		// are promoted to it.
		if (!TYPES.NUMBER_TYPE.isAssignableFrom (variable.getValueType()))
		{
			expectedNumberIdentifier.fillInStackTrace();
			throw expectedNumberIdentifier;
		}

		try
		{
			// A bound that cannot be promoted to the variable's type becomes a parse error at the
			// scanner's current position.
			from = ValuePromotor.createPromotor (from, (TYPE)variable.getValueType());
			to = ValuePromotor.createPromotor (to, (TYPE)variable.getValueType());
		}
		catch (PromotionNotSupportedException e) {
			throw scanner.parseFailure (e);
		}
		step = null;

		if (scanner.matchAdvance (StatementTokens.STEP) != null)
		{
			// STEP is parsed directly as the variable's type, so it needs no promotion; without
			// STEP, null is passed on to ForStatement.
			step = context.parseHelper().requireValue (scanner, (TYPE)variable.getValueType());
		}

		super.requireEOL (scanner);
		// Pushed after the header's end of line so only the body lies inside the block; blockEnd
		// pops it after the body is read.
		context.stack().new ForBlock (variableName);
		statement = context.parseHelper().requireStatementBlock (scanner, ForNextStatement.class);
		context.stack().blockEnd();

		// The raw casts let the wildcard-typed bounds pass to the ForStatement constructor.
		return new ForStatement (statement, variable, (Value)from, (Value)to, step);
	}

}
