/*
 * Sink through which parsing reports errors, warnings and plain log messages.
 */
package com.syrizo.interpret.parse;

public interface ParseEnv {
	
	public void error(String msg);
	
	public void log(String msg);
	
	public void warning(String msg);

}
