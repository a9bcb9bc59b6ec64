/*
 * Checked exception raised when a value cannot be promoted from one type to another; its message
 * names both types.
 */
package com.syrizo.interpret.type;

public class PromotionNotSupportedException extends Exception {
	private static final long serialVersionUID = 694858164853982127L;

	public PromotionNotSupportedException(TYPE from,TYPE to) {
		super(new StringBuilder("Value of type ").append(from).append(" cannot be promoted to ").append(to).toString());
	}
}
