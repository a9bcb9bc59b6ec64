/*
 * Turns a boolean word read through the Scanner into a BOOLEAN value using one shared PARSER
 * instance, returning null when matchAdvance returns null for BOOLEAN_TOKEN.
 */
package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.type.BOOLEAN;

public final class BooleanValueParser implements Parser<Value<BOOLEAN>>{

	/**
	 * <p>Match the boolean words (true|false).</p>
	 */
	public static final RegexToken BOOLEAN_TOKEN = new RegexToken("(true)|(false)", false);
	
	public static BooleanValueParser PARSER = new BooleanValueParser();
	
	private BooleanValueParser() {
	}
	
	public String describe() {
		return "bool value";
	}

	/**
	 * Parse a boolean value from the given scanner
	 */
	public BOOLEAN parse(Scanner scanner, ParseEnv env) throws ParseException {
		String lexeme = scanner.matchAdvance(BOOLEAN_TOKEN);
		if (lexeme != null){
			// Boolean.parseBoolean gives true only for "true" ignoring case, so a lexeme of
			// "false" yields false.
			return new BOOLEAN(Boolean.parseBoolean(lexeme));
		}
		// A null result, not an exception, reports that no boolean word matched.
		return null;
	}

}
