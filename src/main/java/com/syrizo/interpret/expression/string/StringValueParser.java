/*
 * A singleton parser that recognises double-quoted string literals and yields a STRING holding the
 * text between the quotes.
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.STRING;

public final class StringValueParser implements Parser<Value<? extends STRING>> {
	public static final StringValueParser PARSER = new StringValueParser();
	/**
	 * The pattern matches a quote, then any run of characters other than quotes and newlines, then
	 * a closing quote. A literal therefore cannot contain a quote or span lines.
	 */
	public static final Token STRING_TOKEN = new RegexToken("string", "\"[^\"\\n]*\"", false);
	
	private StringValueParser() {}
	
	public STRING parse(Scanner scanner, ParseEnv env) throws ParseException {
		String lex = scanner.matchAdvance(STRING_TOKEN);
		// A null result signals that no string literal was matched.
		if (lex == null) return null;
		
		// For the lexeme "hi" with its quotes, substring(1, 3) gives hi; the literal "" gives an
		// empty string.
		return new STRING(lex.substring(1, lex.length()-1)); // strips the surrounding quotes
	}
	
	public String describe() {
		return "string";
	}
}
