/*
 * Named value that ignores the runtime environment and evaluates to the DATA given at
 * construction.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

public class Constant implements Value<DATA> {

	private static final long serialVersionUID = -4889453452393374168L;
	
	private final String name;
	
	private DATA value;

	public Constant(String name, DATA value) {
		// A null value is rejected here because describe and getValueType dereference it; the name
		// may be null.
		if(value == null) throw new NullPointerException("value");
		this.name = name;
		this.value = value;
	}

	@Override
	public String describe() {
		// Yields the name followed by the value type's description in square brackets.
		return name + "[" + value.getValueType().describe() + "]";
	}

	@Override
	public DATA evaluate(RuntimeEnv env) throws EvaluationException {
		return value;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public TYPE<? extends DATA> getValueType() {
		return value.getValueType();
	}
	
	@Override
	public String toString() {
		return describe();
	}

}
