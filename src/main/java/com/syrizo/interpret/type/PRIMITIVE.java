/*
 * Base class for non-composite data values such as STRING and NUMBER; it adds nothing to DATA.
 */
package com.syrizo.interpret.type;

public abstract class PRIMITIVE<T extends DATA> extends DATA<T> {
	private static final long serialVersionUID = 1L;
	
	
}
