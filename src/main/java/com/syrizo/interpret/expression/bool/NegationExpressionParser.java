package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPES;

public final class NegationExpressionParser extends RefinedValueParser<BOOLEAN> {

	/**
	 * <p>Sets up a basic negation expression parser given a provided parser
	 * for the appropriate child expression parser.</p>
	 * @param subparser generic parser that will generate children 
	 * appropriate to the given value 
	 */
	public NegationExpressionParser(Parser<? extends Value> subparser) {
		super(TYPES.BOOLEAN_TYPE, subparser);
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
	 * <p>Parses NOT followed by a boolean value; returns null if there is no NOT.</p>
	 * @throws ParseException 
	 * @see com.syrizo.interpret.parse.Parser#parse(com.syrizo.interpret.parse.Scanner, com.syrizo.interpret.parse.ParseEnv)
	 */
	@Override
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		if (scanner.matchAdvance(BooleanTokens.NOT) == null){
			return null;
		}
		return new NegationExpression(super.requireCompatibleValue(scanner, env));
	}

}
