package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.Qualifier;
import com.syrizo.interpret.type.TYPE;

/**
 * Object that can represent the Element "l-value" or "r-value"
 * at the same time. It's used generally to lookup a variable and return the contained value.
 */
public final class VariableAccessor implements Value<DATA> {
	
	private static final long serialVersionUID = -3561318882961409977L;
	/** Immutable */
	private final VariableLookup lookup;

	/** Immutable */
	private final Qualifier qualifier;

	/**
	 * Constructs a Element to lookup a variable.
	 */
	public VariableAccessor(final VariableLookup lookup) {
		this.lookup    = lookup;
		this.qualifier = null;
	}

	/**
	 * Constructs a Element to lookup a variable.
	 */
	public VariableAccessor(final VariableLookup lookup, final Qualifier qualifier) {
		this.lookup    = lookup;
		this.qualifier = qualifier;
	}

	public String describe() {
		return lookup.describe();
	}
	
	@Override
	public DATA evaluate(RuntimeEnv context) throws EvaluationException {
		// The cast requires a RuntimeContext; any other RuntimeEnv fails with ClassCastException.
		final RuntimeContext runtimeContext = (RuntimeContext) context;
		DATA result = lookup.lookup(runtimeContext).evaluate(context);
		// A null qualifier yields the whole variable's value; otherwise the qualifier derives the
		// result from it.
		if (this.qualifier != null) {
			result = this.qualifier.get(context, result).evaluate(context);
		}
		return result;
	}

	/**
	 * Gets the lookup object
	 */
	public VariableLookup getLookup() {
		return this.lookup;
	}
	
	/**
	 * Gets the name of the variable this Element represents
	 */
	public String getName() {
		return this.lookup.getName();
	}

	@Override
	public TYPE<? extends DATA> getValueType() {
		// This must agree with evaluate, so qualified access reports the qualifier's type.
		if (this.qualifier != null) {
			return this.qualifier.getQualifiedType();
		} else {
			return this.lookup.getValueType();
		}
	}

	public void setVariableValue(RuntimeContext context, DATA value) throws EvaluationException {
		Variable variable = this.lookup.lookup(context);
		
		// With a qualifier, the variable is not replaced; the qualifier writes into its current
		// value.
		if (this.qualifier != null) {
			this.qualifier.set(context, variable.evaluate(context), value);
		} else {
			variable.setValue(value);
		}
	}
	
	@Override
	public String toString() {
		return describe();
	}
}
