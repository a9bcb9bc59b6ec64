package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.ExpressionParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.BOOLEAN;

public final class HierarchicalBooleanEquationParser implements Parser<Value> {

	private final Parser<Value> delegate;
	
	/**
	 * <p>Supports boolean expressions with the following order of operations, from
	 * the tightest binding to the loosest:</p>
	 * <ol>
	 * <li>NOT</li>
	 * <li>AND</li>
	 * <li>OR, XOR</li>
	 * <li>implication (-&gt;)</li>
	 * <li>identity (&lt;=&gt;)</li>
	 * </ol>
	 * <p>Children are expected to be other kinds of value expressions that return boolean values, such as comparison or arithmetic operations.</p>
	 * @param parserBelow
	 */
	public HierarchicalBooleanEquationParser(Parser<? extends Value> parserBelow){
		ChoiceParser<Value> negationOrBaseParser = new ChoiceParser<>(BooleanExpressionParser.BOOLEAN_EXPRESSION_DESCRIPTION);
		NegationExpressionParser negationParser = new NegationExpressionParser(negationOrBaseParser);
		negationOrBaseParser.addParser(parserBelow);
		negationOrBaseParser.addParser(negationParser);
		ExpressionParser<BOOLEAN> conjunctionParser = new BooleanExpressionParser(negationOrBaseParser, 
				BooleanTokens.AND);
		ExpressionParser<BOOLEAN> alternativeParser = new BooleanExpressionParser(conjunctionParser,
				BooleanTokens.OR, BooleanTokens.XOR);
		ExpressionParser<BOOLEAN> implicationParser = new BooleanExpressionParser(alternativeParser, 
				BooleanTokens.IMPLY);
		IdentityExpressionParser identityParser = new IdentityExpressionParser(implicationParser);
		
		this.delegate = identityParser;
	}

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
	public Value parse(Scanner scanner, ParseEnv env)
			throws ParseException {
		return this.delegate.parse(scanner, env);
	}

}
