/*
 * Contract for parsers that read a match of type M from a Scanner, reporting through a ParseEnv.
 */
package com.syrizo.interpret.parse;

import com.syrizo.shared.Description;

public interface Parser<M extends Match> extends Description {
	
	public M parse(Scanner scanner, ParseEnv env) throws ParseException;
	
	public String describe();

}
