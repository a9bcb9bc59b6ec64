package com.syrizo.interpret.parse;

/**
 * Decides which characters the scanner may drop between tokens.
 */
public interface Skip {
	
	/**
	 * @return true: continue to further scan
	 */
	public boolean skip(char c);

}
