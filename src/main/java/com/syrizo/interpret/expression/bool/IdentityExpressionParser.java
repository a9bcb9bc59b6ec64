package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPES;

import java.util.ArrayList;
import java.util.Collection;

public final class IdentityExpressionParser extends RefinedValueParser<BOOLEAN> {

	/**
	 * <p>Sets up a basic boolean expression parser given a provided parser
	 * for the appropriate children.</p>
	 * @param parserBelow generic parser that will generate children 
	 * appropriate to boolean operations (they must be booleans or
	 * compatible with auto-convert).
	 */
	public IdentityExpressionParser(Parser<Value> parserBelow) {
		super(TYPES.BOOLEAN_TYPE, parserBelow);
	}

	/**
	 * <p>Describe myself, in this case, return a description of a boolean expression.</p>
	 * @see com.syrizo.interpret.parse.Parser#describe()
	 */
	@Override
	public String describe() {
		return BooleanExpressionParser.BOOLEAN_EXPRESSION_DESCRIPTION;
	}
	
	/**
	 * <p>Retrieves a value from the given scanner</p>
	 * @throws ParseException 
	 * @see com.syrizo.interpret.parse.Parser#parse(com.syrizo.interpret.parse.Scanner, com.syrizo.interpret.parse.ParseEnv)
	 */
	@Override
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		Value valueMatch = super.seekCompatibleMatch(scanner, env);
		Value<BOOLEAN> booleanMatch = super.castIfValueCompatible(valueMatch);
		// A left operand that is not boolean-compatible is handed back unchanged, so other parsers
		// can still use it.
		if (booleanMatch == null){
			return valueMatch;
		}
		// With no identity token after the operand, the plain value is returned rather than a
		// one-element expression. The loop below matches this same token again with matchAdvance.
		if (scanner.match(BooleanTokens.IDENTITY) == null){
			return valueMatch;
		}
		Collection<Value<BOOLEAN>> parts = new ArrayList<>();
		parts.add(booleanMatch);
		// A chain such as a, b, c joined by identity tokens becomes one flat IdentityExpression of
		// three parts, not nested pairs.
		while(scanner.matchAdvance(BooleanTokens.IDENTITY) != null){
			parts.add(super.requireCompatibleValue(scanner, env));
		}
		return new IdentityExpression(parts);
	}
}
