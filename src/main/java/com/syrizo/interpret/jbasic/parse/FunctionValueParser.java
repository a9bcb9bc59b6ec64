/*
 * Parses a call to a declared function inside an expression: an identifier that names a function
 * in the module builder, followed by an argument list checked against that function's declared
 * parameters, yields the call value built by createCall. An identifier that is not a known
 * function is left unconsumed and null is returned, so the other value parsers can try it.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.UndeclaredIdentifierException;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;

import java.util.Collection;
import java.util.List;

final class FunctionValueParser implements Parser<Value>
{
	private final ParseContext context;

	FunctionValueParser (final ParseContext context)
	{
		this.context = context;
	}

	@Override
	public String describe()
	{
		return "function call";
	}

	@Override
	public Value parse (final Scanner scanner, final ParseEnv environment) throws ParseException
	{
		final String functionName;
		final Function function;
		final List<Value<? extends DATA>> parameters;
		final Collection<Parameter> declaredParameters;

		// match only peeks; the identifier is consumed further down only once it is known to be a
		// function.
		functionName = scanner.match (SyntaxTokens.IDENTIFIER);
		
		if (functionName == null) {
			return null;
		}

		if (context.moduleBuilder().containsFunction (functionName)) {
			scanner.advance();
		}
		else
		{
			return null;
		}

		try {
			// containsFunction was true just above, yet getFunction still declares this exception;
			// it is turned into a parse error at the scanner's position.
			function = context.moduleBuilder().getFunction (functionName);
		} catch (UndeclaredIdentifierException e) {
			throw scanner.parseFailure (e);
		}

		declaredParameters = function.getParameters();
		// The argument list is read and matched against the declared parameters before the call
		// value is built.
		parameters = context.parseHelper().requireParameterValueList (scanner, declaredParameters, false);

		return function.createCall (parameters);
	}
}
