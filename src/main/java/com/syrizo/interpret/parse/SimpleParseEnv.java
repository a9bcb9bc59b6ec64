/*
 * Prints log messages as they are and warnings with a "WARN: " prefix to the log stream, and
 * errors with an "ERROR: " prefix to the error stream.
 */
package com.syrizo.interpret.parse;

import java.io.PrintStream;

public final class SimpleParseEnv implements ParseEnv {
	
	private final PrintStream err;

	private final PrintStream log;

	public SimpleParseEnv() {
		// By default the log goes to standard output and errors to standard error; the
		// two-argument constructor takes the log stream first.
		this(System.out, System.err);
	}
	
	
	public SimpleParseEnv(PrintStream log, PrintStream err) {
		this.log = log;
		this.err = err;
	}


	@Override
	public void error(String msg) {
		err.println("ERROR: " + msg);
		
	}

	@Override
	public void log(String msg) {
		log.println(msg);
		
	}

	@Override
	public void warning(String msg) {
		log.println("WARN: " + msg);
	}

}
