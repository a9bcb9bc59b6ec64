package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

public final class NegationExpression implements Value<BOOLEAN> {

	private static final long serialVersionUID = 6577486254984448508L;
	
	private final Value<BOOLEAN> negated;

	/**
	 * @param negated
	 */
	public NegationExpression(Value<BOOLEAN> negated){
		this.negated = negated;
	}
	
	/**
	 * <p>Describe myself, for example, as in the following:</p>
	 * <p>NOT<i>description of negated expression</i></p>
	 * <p>Note that this description does not guarantee validation, but merely supports logging
	 * and error reporting</p>
	 * @return the description
	 * @see com.syrizo.interpret.expression.Value#describe()
	 */
	@Override
	public String describe() {
		return BooleanTokens.NOT.describe() + this.negated.describe();
	}


	/**
	 * <p>Return the opposite of the given boolean value</p>
	 * @return true if the provided value is false, false if the provided
	 * value is true
	 * @throws EvaluationException if the negated expression can't be evaluated
	 * @see com.syrizo.interpret.expression.Value#evaluate(com.syrizo.interpret.expression.RuntimeEnv)
	 */
	@Override
	public BOOLEAN evaluate(RuntimeEnv env) throws EvaluationException {
		return new BOOLEAN(!this.negated.evaluate(env).booleanValue());
	}


	/**
	 * This is a boolean operation, type is based on boolean operator not negated
	 * type
	 */
	@Override
	public TYPE<? extends BOOLEAN> getValueType() {
		return TYPES.BOOLEAN_TYPE;
	}



}
