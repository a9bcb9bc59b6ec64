/*
 * Lets any DATA-typed expression be used where a string expression is expected. At evaluation time
 * it converts the delegate's result to a STRING through describe().
 */
package com.syrizo.interpret.expression.string;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.STRING;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

public final class StringValueAdapter implements Value<STRING> {
	private static final long serialVersionUID = -3932412253248850914L;
	private final Value<DATA> delegate;
	
	public StringValueAdapter(Value<DATA> delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Describes itself as the wrapped expression, so the adapter does not change the source text.
	 */
	public String describe() {
		return delegate.describe();
	}
	
	/**
	 * The conversion runs on every evaluation, so the text reflects the delegate's value in the
	 * env passed to that call.
	 */
	public STRING evaluate(RuntimeEnv env) throws EvaluationException {
		return new STRING(delegate.evaluate(env).describe());
	}
	
	public TYPE<? extends STRING> getValueType() {
		return TYPES.STRING_TYPE;
	}
}
