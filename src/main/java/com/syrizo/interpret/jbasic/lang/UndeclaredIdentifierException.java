/*
 * Declaration error for a reference to an identifier that has no declaration; the message names
 * the identifier.
 */
package com.syrizo.interpret.jbasic.lang;

public class UndeclaredIdentifierException extends DeclarationException {
	private static final long serialVersionUID = -4423187448595571611L;

	public UndeclaredIdentifierException(String identifier) {
		super("Reference to undeclared identifier " + identifier);
	}

}
