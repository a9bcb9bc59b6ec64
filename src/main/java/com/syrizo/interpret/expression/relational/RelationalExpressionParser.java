package com.syrizo.interpret.expression.relational;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPES;

public final class RelationalExpressionParser extends RefinedValueParser<NUMBER> {
	public RelationalExpressionParser(Parser<? extends Value> subparser) {
		super(TYPES.NUMBER_TYPE, subparser);
	}
	
	public String describe() {
		return "relational expression";
	}
	
	private RelationalOperator getOperator(Token operationToken) {
		return RelationalOperator.getOperator(operationToken);
	}
	
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		Value firstValue = super.seekCompatibleMatch(scanner, env);
		
		Value<NUMBER> first = super.castIfValueCompatible(firstValue);
		if (first == null) return firstValue;
		
		// so we know that what we have is a Number
		RelationalExpression equation = null;
		while (true) {
			Token operation = RelationalTokens.ALL.matchAdvance(scanner);
			if (operation == null) // then no more operators have been found
				break;
			
			// so we have the LHS, we have the operation and now we need the RHS
			Value<NUMBER> next = super.requireCompatibleValue(scanner, env);
			
			RelationalOperator operator = getOperator(operation);
			
			if (equation == null)
				equation = new RelationalExpression(operator, first, next); // first equation
			else
				equation = new RelationalExpression(operator, equation, next); // subsequent equation
		}
		
		if (equation == null) // meaning we only matched a single number, which is returned as is
			return first;
		
		return equation;
	}
}
