package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.ExpressionParser;
import com.syrizo.interpret.expression.Operator;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPES;

/** An {@link ExpressionParser} specific to arithmetic operations on numbers.
 */
public final class ArithmeticExpressionParser extends ExpressionParser<NUMBER> {
	static final String ARITHMETIC_EXPRESSION_DESCRIPTION = "arithmetic expression";

	/**
	 * Sole constructor
	 *
	 * @param subparser
	 *            The parser below in the hierarchy for matching sub expressions.
	 * @param operations
	 *            All the operations that the parser can handle.
	 */
    public ArithmeticExpressionParser(final Parser<? extends Value> subparser, final Token... operations) {
        super(TYPES.NUMBER_TYPE, subparser, operations);
    }

    @Override
    protected Operator<NUMBER, NUMBER> getOperator(final Token operationToken) {
        return ArithmeticOperator.getOperator(operationToken);
    }

	@Override
	public final String describe() {
		return ARITHMETIC_EXPRESSION_DESCRIPTION;
	}
}
