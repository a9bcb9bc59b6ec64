/*
 * Tries alternative parsers in the order they were added and returns the first non-null match, or
 * null when none matches. Its description is either the fixed custom text or the options' toString
 * values joined with " or ".
 */
package com.syrizo.interpret.parse;

import java.util.ArrayList;

public final class ChoiceParser<M extends Match> implements Parser<M> {
	
	private final String customDescription;
	private final ArrayList<Parser<? extends M>> options = new ArrayList<Parser<? extends M>>();
	
	public ChoiceParser() {
		customDescription = null;
	}
	
	public ChoiceParser(String customDescription) {
		this.customDescription = customDescription;
	}
	
	public void addParser(Parser<? extends M> parser) {
		this.options.add(parser);
	}
	
	public final String describe() {
		if(customDescription != null) return customDescription;
		
		String res = "";
		// The flag keeps the separator out before the first option, so two options A and B give "A
		// or B".
		boolean first = true;
		for(final Parser<? extends M> option : options) {
			if(!first) {
				res += " or ";
			} else first = false;
			res += option.toString();
		}
		return res;
	}
	
	public final M parse(Scanner scanner, ParseEnv env) throws ParseException {
		// first option producing a match wins
		for(final Parser<? extends M> parser : this.options) {
			// A ParseException from any option propagates at once, so later options are not tried.
			final M match = parser.parse(scanner, env);
			if(match != null) return match;
		}
		return null;
	}
	

}
