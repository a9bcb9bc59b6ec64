/*
 * Immutable, named and typed parameter of a callable, used both in declarations and when call
 * arguments are bound to variables. Equality and hashing depend on both the name and the type, so
 * two parameters match only when both agree.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.io.Serializable;

public final class Parameter implements Serializable, Description {
	private static final long serialVersionUID = 3958241056148774818L;
	final String                    parameterName;
	final TYPE<? extends DATA> parameterType;
	
	/**
	 * Rejects a null name or type, which lets describe, equals and hashCode use both fields
	 * without null checks.
	 */
	public Parameter(final String paramName, final TYPE<? extends DATA> paramType) {
		if (paramName == null) throw new NullPointerException("paramName");
		if (paramType == null) throw new NullPointerException("paramType");
		
		this.parameterName = paramName;
		this.parameterType = paramType;
	}

	@Override
	public String describe() {
		return parameterName + "[" + parameterType.describe() + "]";
	}
	
	/**
	 * Gets the name of the parameter.
	 */
	public String getName() {
		return this.parameterName;
	}
	
	/**
	 * Gets the parameter's TYPE.
	 */
	public TYPE<? extends DATA> getType() {
		return parameterType;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Parameter) {
			Parameter other = (Parameter) obj;
			// Names are compared exactly with String.equals, whatever case-sensitivity setting is
			// in effect.
			if (!other.parameterName.equals(this.parameterName)) return false;
			if (!other.parameterType.equals(this.parameterType)) return false;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Sum of the two field hashes; this stays consistent with equals because equal parameters
		// have equal names and equal types.
		return parameterName.hashCode() + parameterType.hashCode();
	}
}
