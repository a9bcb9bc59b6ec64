package com.syrizo.interpret.expression;

import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.StandardTokens;

/**
 * A {@link Parser} matching a left parenthesis, an expression and a
 * right parenthesis.
 *
 * @param <MATCH>
 *            The type of the expression.
 */
public final class ParenthesisParser<MATCH extends Value> implements Parser<MATCH> {
	private final Parser<? extends MATCH> baseParser;

	/**
	 * Sole constructor
	 *
	 * @param baseParser
	 *            The inside expression expected to be between parenthesis.
	 */
	public ParenthesisParser(Parser<? extends MATCH> baseParser) {
		this.baseParser = baseParser;
	}

	@Override
	public String describe() {
        return new StringBuilder().append(StandardTokens.LP.describe()).append(baseParser.describe()).append(StandardTokens.RP.describe()).toString();
	}

	@Override
	public MATCH parse(Scanner scanner, ParseEnv env) throws ParseException {
		if (scanner.matchAdvance(StandardTokens.LP) != null) {
			final MATCH match = baseParser.parse(scanner, env);
			scanner.required(StandardTokens.RP);
			return match;
		}
		return null;
	}
}
