/*
 * Forwards description and parsing to a target parser that can be set or replaced after this
 * object is placed in a grammar; describe and parse need the target set first.
 */
package com.syrizo.interpret.parse;

public final class ParserDelegate<M extends Match> implements Parser<M> {
	
	private Parser<? extends M> delegate;
	
	public String describe() {
		return delegate.describe();
	}
	public Parser<? extends M> getDelegate() {
		return delegate;
	}
	public M parse(Scanner scanner, ParseEnv env) throws ParseException {
		return delegate.parse(scanner, env);
	}
	public void setDelegate(Parser<? extends M> delegate) {
		this.delegate = delegate;
	}
	
	
}
