/*
 * Immutable string data value whose equality compares the wrapped text and whose type is always
 * STRING_TYPE.
 */
package com.syrizo.interpret.type;

public final class STRING extends PRIMITIVE<STRING> {
	private static final long serialVersionUID = 521820753471246765L;
	private final String value;
	
	/**
	 * Used by STRING_TYPE's reflective newInstance to create a default value.
	 */
	public STRING() {
		this.value="";
	}
	
	public STRING(String initial) {
		this.value=initial;
	}
	
	public String describe() {
		return value;
	}

	@Override
	public boolean equalsImpl(STRING t) {
		return t.value.equals(value);
	}

	@Override
	public TYPE<? extends STRING> getValueType() {
		return TYPES.STRING_TYPE;
	}
	
	public String stringValue() {
		return value;
	}
	
}
