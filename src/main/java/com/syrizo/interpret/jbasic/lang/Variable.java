/*
 * Named, typed storage slot that also acts as a Value: evaluating it returns the stored data
 * unchanged and ignores the environment. The type is fixed at construction, while the value can
 * change through type-checked setValue calls.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

public class Variable implements Value<DATA> {
	public static final  TYPE<INTEGER> DEFAULT_TYPE = TYPES.INTEGER_TYPE;

	private static final long serialVersionUID = -4889453452393374168L;
	
	/** Immutable */
	private final String                       name;

	/** Mutable */
	private DATA value;
	
	/** Immutable */
	private final TYPE<? extends DATA> variableType;

	public Variable(final String name, final TYPE<? extends DATA> variableClass) {
		this.name          = name;
		this.variableType  = variableClass;
		// Starts with a fresh default instance of the type, so a new variable already holds a
		// value before any assignment.
		this.value         = variableClass.newInstance();
	}
	
	@Override
	public String describe() {
		return name + "[" + variableType.describe() + "]";
	}

	@Override
	public DATA evaluate(RuntimeEnv env) throws EvaluationException {
		return value;
	}
	
	/**
	 * Gets the name of this variable.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the type of value this variable stores
	 */
	@Override
	public TYPE<? extends DATA> getValueType() {
		return variableType;
	}
	
	/**
	 * Sets the value stored in this variable; may be null
	 */
	public void setValue(DATA newValue) {
		// Null is always accepted. A non-null value must pass the type's isInstance test;
		// otherwise the call throws and the old value is kept.
		if ((newValue != null) && !variableType.isInstance(newValue)) {
			throw new IllegalArgumentException("Incompatible value type: got " + newValue.getValueType().describe() + " expected " + variableType.describe());
		}
		
		this.value = newValue;
	}
	
	@Override
	public String toString() {
		return describe();
	}
}
