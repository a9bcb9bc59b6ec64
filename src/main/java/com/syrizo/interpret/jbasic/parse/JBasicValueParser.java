/*
 * Parses a literal value by offering the input to a ChoiceParser. It holds the shared number,
 * string and boolean value parsers plus any type value parsers the configurator contributes. Both
 * describe and parse delegate to that choice.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.arithmetic.NumberValueParser;
import com.syrizo.interpret.expression.bool.BooleanValueParser;
import com.syrizo.interpret.expression.string.StringValueParser;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;

public final class JBasicValueParser implements Parser<Value <? extends DATA>>
{
    private final ChoiceParser <Value <? extends DATA>> parser;

	@SuppressWarnings("unchecked")
	public JBasicValueParser(final Configurator configurator)
	{
		parser = new ChoiceParser<Value<? extends DATA>> ();

		// Raw casts let the shared parser instances, whose value types differ, sit in one choice
		// typed for any DATA value; the constructor's unchecked suppression covers them.
		parser.addParser ((Parser) NumberValueParser.PARSER);
		parser.addParser ((Parser) StringValueParser.PARSER);
		parser.addParser ((Parser) BooleanValueParser.PARSER);
		// Configurator parsers are added after the three built-in ones.
		configurator.addTypeValueParsers (parser);
	}

	@Override
	public String describe()
	{
		return parser.describe();
	}

	@Override
	public Value <? extends DATA> parse (final Scanner scanner, final ParseEnv environment) throws ParseException
	{
		return parser.parse (scanner, environment);
	}

}
