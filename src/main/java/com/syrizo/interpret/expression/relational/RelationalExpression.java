/*
 * Evaluates numeric comparisons to a BOOLEAN, including chains such as a < b < c. A chain is built
 * as nested expressions: the left side is either a plain number or another RelationalExpression,
 * and that inner expression's right operand becomes this comparison's left operand. Evaluation
 * short-circuits, so a false inner link makes the whole chain false without evaluating next.
 */
package com.syrizo.interpret.expression.relational;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

public final class RelationalExpression implements Value<BOOLEAN> {
	private static final long serialVersionUID = -710002202223143119L;
	private final RelationalOperator operator;
	/**
	 * Exactly one of leftEquation and leftNumber is non-null, depending on which constructor built
	 * the object.
	 */
	private final RelationalExpression leftEquation;
	private final Value<? extends NUMBER> leftNumber;
	private final Value<? extends NUMBER> next;
	
	public RelationalExpression(RelationalOperator operator, RelationalExpression equation, Value<? extends NUMBER> next) {
		this.operator = operator;
		leftEquation = equation;
		leftNumber = null;
		this.next = next;
	}
	
	public RelationalExpression(RelationalOperator operator, Value<? extends NUMBER> first, Value<? extends NUMBER> next) {
		this.operator = operator;
		leftNumber = first;
		leftEquation = null;
		this.next = next;
	}
	
	public String describe() {
		if (leftEquation != null) {
			return leftEquation.describe()+operator.describe()+next.describe();
		} else {
			return leftNumber.describe()+operator.describe()+next.describe();
		}
	}

	public BOOLEAN evaluate(RuntimeEnv env) throws EvaluationException {
		if (leftNumber != null) {
			return operator.operation(leftNumber.evaluate(env), next.evaluate(env));
		} else {
			// For 1 < 3 < 2 the inner link 1 < 3 is true, so 3 is evaluated again and compared
			// with 2, giving false. The middle operand is therefore evaluated twice.
			if (leftEquation.evaluate(env).booleanValue()) {
				return operator.operation(leftEquation.getRightMostValue().evaluate(env), next.evaluate(env));
			} else {
				return new BOOLEAN(false);
			}
		}
	}

	/**
	 * Lets the outer link in a chain compare against this link's right operand.
	 */
	private Value<? extends NUMBER> getRightMostValue() {
		return next;
	}
	
	public TYPE<? extends BOOLEAN> getValueType() {
		return TYPES.BOOLEAN_TYPE;
	}
}
