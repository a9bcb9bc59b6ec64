/*
 * Checked exception for parse failures whose message always begins with the position's
 * description, followed by an explanation or an "expected" text.
 */
package com.syrizo.interpret.parse;

import com.syrizo.shared.Description;

public class ParseException extends Exception {

	private static final long serialVersionUID = 16822529045355243L;

	public ParseException(Exception e, Description position) {
		super(position.describe(), e);
	}
	
	public ParseException(String explanation, Description position) {
		super(position.describe() + ": " + explanation);
	}
	
	public ParseException(Description expectation, Description position) {
		super(position.describe() + ": " + "expected " + expectation.describe());
	}
}
