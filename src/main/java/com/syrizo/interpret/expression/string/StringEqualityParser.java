/*
 * Wraps a subparser and turns a string value followed by "=" and another string value into a
 * Comparison. Any other result passes through unchanged.
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPES;

public final class StringEqualityParser extends RefinedValueParser<STRING> {
	public StringEqualityParser(Parser<? extends Value> subparser) {
		super(TYPES.STRING_TYPE, subparser);
	}
	
	public String describe() {
		return "string comparison";
	}
	
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		Value value = super.seekCompatibleMatch(scanner, env);
		Value<STRING> stringValue = super.castIfValueCompatible(value);
		// Non-string results are returned unchanged, so a numeric "=" is left for other parsers.
		if (stringValue == null) return value;
		
		// a string value was matched; an equals sign makes it a comparison
		if (scanner.matchAdvance(RelationalTokens.EQUAL) != null) {
			// The right side comes from the same subparser. Only one "=" is consumed, so in a = b
			// = c the second "=" stays in the scanner. When StringParser builds this parser, both
			// sides can be concatenations.
			Value<STRING> rightSide = super.requireCompatibleValue(scanner, env);
			return new Comparison(stringValue, rightSide);
		}
		return value;
	}
	
}
