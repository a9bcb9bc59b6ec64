package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.ExpressionParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;

public final class SequentialBooleanEquationParser implements Parser<Value> {

	private final Parser<Value> delegate;
	
	/**
	 * <p>Supports boolean expressions where NOT binds tightest and all binary operators
	 * (AND, OR, XOR, identity and implication) share a single level, so they are
	 * handled in sequence.</p>
	 * <p>Children are expected to be other kinds of value expressions that return boolean values, such as comparison or arithmetic operations.</p>
	 * @param parserBelow
	 */
	public SequentialBooleanEquationParser(Parser<? extends Value> parserBelow){
		ChoiceParser<Value> negationOrBaseParser = new ChoiceParser<>(BooleanExpressionParser.BOOLEAN_EXPRESSION_DESCRIPTION);
		NegationExpressionParser negationParser = new NegationExpressionParser(negationOrBaseParser);
		negationOrBaseParser.addParser(parserBelow);
		negationOrBaseParser.addParser(negationParser);
		ExpressionParser<BOOLEAN> booleanParser = new BooleanExpressionParser(negationOrBaseParser, 
				BooleanTokens.AND, BooleanTokens.OR, BooleanTokens.XOR,
				BooleanTokens.IDENTITY, BooleanTokens.IMPLY);
		
		this.delegate = booleanParser;
	}

	@Override
	public String describe() {
		return BooleanExpressionParser.BOOLEAN_EXPRESSION_DESCRIPTION;
	}
	
	
	@Override
	public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
		return this.delegate.parse(scanner, env);
	}
}
