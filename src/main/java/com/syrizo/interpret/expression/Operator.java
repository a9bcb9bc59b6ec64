package com.syrizo.interpret.expression;

import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.io.Serializable;
import java.util.Collection;

/** Represent an operator, such as arithmetic or string operator.
 * It allows evaluating the operation and determine the type of the result.
 *
 * @see Expression
 */
public interface Operator<VAL extends DATA, ARG extends DATA> extends Serializable, Description {
	/** Evaluate the operation.
	 *
	 * @param left
	 *            The left operand.
	 * @param right
	 *            The right operand.
	 * @return The result of the operation between the left and right operands.
	 * @throws EvaluationException
	 *             If the operation breaks the contract, specifically.
	 */
    VAL operation(ARG left, ARG right) throws EvaluationException;

	/** Determine the type of the result of the operation based on the types of the operands.
	 *
	 * @param argumentTypes
	 *            One or more type of the operands.
	 * @return The type of the result of the operation.
	 */
    TYPE<? extends VAL> resultType(Collection<TYPE<? extends ARG>> argumentTypes);
}
