package com.syrizo.interpret.expression.bool;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.BOOLEAN;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

import java.util.Collection;

public final class IdentityExpression implements Value<BOOLEAN> {

	private static final long serialVersionUID = 1009848142869669440L;
	
	private final Collection<Value<BOOLEAN>> values;
	
	/**
	 * @param values the values that must all be equal
	 */
	public IdentityExpression(Collection<Value<BOOLEAN>> values){
		this.values = values;
	}

	/**
	 * <p>Describe myself, joining the value descriptions with the identity symbol.</p>
	 * <p>Note that this description does not guarantee validation, but merely supports logging
	 * and error reporting</p>
	 * @return the description
	 * @see com.syrizo.interpret.expression.Value#describe()
	 */
	@Override
	public String describe() {
		String res = null;
		for (Value<BOOLEAN> value: this.values){
			if (res == null){
				res = value.describe();
				continue;
			}
			res = res + BooleanTokens.IDENTITY.describe() + value.describe();
		}
		return res;
	}

	/**
	 * @return true if all values evaluate to the same boolean, false otherwise
	 * @throws EvaluationException 
	 * @see com.syrizo.interpret.expression.Value#evaluate(com.syrizo.interpret.expression.RuntimeEnv)
	 */
	@Override
	public BOOLEAN evaluate(RuntimeEnv env) throws EvaluationException {
		BOOLEAN previous = null;
		for (Value<BOOLEAN> value: this.values){
			if (previous == null){
				previous = value.evaluate(env);
				continue;
			}
			if(value.evaluate(env).booleanValue() != previous.booleanValue()){
				return BOOLEAN.FALSE;
			}
		}
		return BOOLEAN.TRUE;
	}

	/**
	 * Boolean operation
	 */
	@Override
	public TYPE<? extends BOOLEAN> getValueType() {
		return TYPES.BOOLEAN_TYPE;
	}

}
