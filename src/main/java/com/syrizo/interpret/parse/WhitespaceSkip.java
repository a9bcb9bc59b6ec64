/*
 * Skip rule that treats every character Java considers whitespace as skippable.
 */
package com.syrizo.interpret.parse;

public final class WhitespaceSkip implements Skip {

	@Override
	public boolean skip(char c) {
		return Character.isWhitespace(c);
	}

}
