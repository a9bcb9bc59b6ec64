/*
 * Checked InterpretException subtype carrying only a message; Function.resolveDefinition declares
 * it as its failure.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.jbasic.parse.InterpretException;

public class DeclarationException extends InterpretException {

	private static final long serialVersionUID = 7472821255827307988L;

	public DeclarationException(String msg) {
		super(msg);
	}

}
