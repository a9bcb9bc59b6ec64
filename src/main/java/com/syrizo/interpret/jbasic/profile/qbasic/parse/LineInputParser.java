/*
 * Parses a LINE INPUT statement naming one variable and builds a LineInputStatement that targets
 * that variable as a string.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.parse.StatementParser;
import com.syrizo.interpret.jbasic.parse.SyntaxTokens;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicTokens;
import com.syrizo.interpret.jbasic.profile.qbasic.statement.LineInputStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.TYPES;

public final class LineInputParser extends StatementParser
{
	public LineInputParser()
	{
		super(true);
	}

	@Override
	protected Statement parseStatement(final Scanner scanner, final ParseContext context) throws ParseException
	{
		// A null result signals that the statement is not LINE INPUT, so another parser can be
		// tried.
		if (scanner.matchAdvance(QBasicTokens.LINE_INPUT) == null)
		{
			return null;
		}

		final String varName = scanner.required(SyntaxTokens.IDENTIFIER);
		final VariableAccessor var;
		try
		{
			// The variable is resolved against the parse context with STRING as its expected type;
			// a DeclarationException here is rethrown as a parse failure at the scanner's
			// position.
			var = context.parseHelper().parseVariableAccess(scanner, varName, TYPES.STRING_TYPE);
		}
		catch (final DeclarationException e)
		{
			throw scanner.parseFailure(e);
		}

		return new LineInputStatement(var);
	}
}
