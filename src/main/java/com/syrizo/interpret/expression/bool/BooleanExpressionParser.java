package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.ExpressionParser;
import com.syrizo.interpret.expression.Operator;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPES;

public final class BooleanExpressionParser extends ExpressionParser<BOOLEAN> {

	static final String BOOLEAN_EXPRESSION_DESCRIPTION = "boolean expression";
	
	/**
	 * @param subparser parser for the operands
	 * @param operations boolean operator tokens handled at this level
	 */
	public BooleanExpressionParser(Parser<? extends Value> subparser, Token... operations) {
		super(TYPES.BOOLEAN_TYPE, subparser, operations);
	}

	/**
	 * <p>Describe myself</p>
	 * @see com.syrizo.interpret.parse.Parser#describe()
	 */
	public String describe() {
		return BOOLEAN_EXPRESSION_DESCRIPTION;
	}

	/**
	 * <p>Looks up the boolean operator for the given token</p>
	 * @param operationToken
	 * @return
	 */
	@Override
	protected Operator<BOOLEAN, BOOLEAN> getOperator(Token operationToken) {
		return BooleanOperator.getOperator(operationToken);
	}


}
