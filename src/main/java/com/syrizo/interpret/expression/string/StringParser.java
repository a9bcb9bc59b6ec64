/*
 * Front parser for string expressions. It layers equality over concatenation over the given lower
 * parser, so "+" binds tighter than "=".
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;

public final class StringParser implements Parser<Value> {
	private final Parser<? extends Value> delegate;
	
	/**
	 * The construction order sets precedence: the concatenation parser wraps parserBelow and the
	 * equality parser wraps that. parse therefore first looks for a comparison whose sides are
	 * concatenations.
	 */
	public StringParser(Parser<? extends Value> parserBelow) {
		Parser<? extends Value> concatParser = new ConcatenationParser(parserBelow);
		Parser<? extends Value> comparParser = new StringEqualityParser(concatParser);
		delegate = comparParser;
	}
	
	public String describe() {
		return "string expression";
	}
	
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		return delegate.parse(scanner, env);
	}
}
