/*
 * Declaration error for a name that clashes with an existing declaration; the message includes
 * that declaration's describe text.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.shared.Description;

public class RedeclarationException extends DeclarationException {
	private static final long serialVersionUID = 4174739255130017934L;

	public RedeclarationException(String name, Description redefined) {
		super("Identifier " + name + " causes redeclaration of " + redefined.describe());
	}
}
