/*
 * Abstract base for numeric data values, giving double and int views of a number and choosing the
 * result type of a two-operand numeric operation.
 */
package com.syrizo.interpret.type;

public abstract class NUMBER<D extends NUMBER> extends PRIMITIVE<D> {
	private static final long serialVersionUID = 7921644446492813497L;
	
	public abstract double doubleValue();
	public abstract int intValue();
	

	/**
	 * Gives INTEGER only when INTEGER_TYPE accepts both sides; for example INTEGER with DOUBLE
	 * gives DOUBLE_TYPE.
	 */
	public static TYPE<? extends NUMBER> getBestBaseType(TYPE<? extends NUMBER> left,TYPE<? extends NUMBER> right) {
		if (TYPES.INTEGER_TYPE.isAssignableFrom(left) && TYPES.INTEGER_TYPE.isAssignableFrom(right))
			return TYPES.INTEGER_TYPE;
		return TYPES.DOUBLE_TYPE;
	}
	
}
