/*
 * Qualifier that selects one named field of a struct and passes a further qualifier to its
 * superclass. The constructor rejects names the struct type does not declare, so getQualifiedType
 * returns the declared field type. getChained and setChained read and replace that field on
 * whichever struct they receive.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;

public final class StructQualifier extends ChainQualifier<STRUCT> {
	private static final long serialVersionUID = 1078988802944935701L;
	private final String fieldName;
	private final STRUCT_TYPE structType;

	public StructQualifier(STRUCT_TYPE structType,String fieldName,Qualifier chained) {
		super(chained);
		if (structType.getFieldType(fieldName)==null)
			throw new IllegalArgumentException("Invalid qualfier");
		this.structType=structType;
		this.fieldName=fieldName;
	}

	public String describe() {
		return fieldName;
	}

	@Override
	protected DATA getChained(RuntimeEnv env, STRUCT unqualified)throws EvaluationException {
		return unqualified.getField(fieldName);
	}

	@Override
	public TYPE<? extends DATA> getQualifiedType() {
		return structType.getFieldType(fieldName);
	}

	@Override
	protected void setChained(RuntimeEnv env, STRUCT unqualified, DATA data)throws EvaluationException {
		unqualified.setField(fieldName, data);
	}

}
