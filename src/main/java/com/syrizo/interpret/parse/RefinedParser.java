/*
 * Base for parsers that delegate to a replaceable subparser and narrow its Match result to a given
 * class, yielding null when the result is null or of another type.
 */
package com.syrizo.interpret.parse;

/**
 * Refines a match, casting it to its most specific type.
 */
public abstract class RefinedParser<M extends Match> implements Parser<M> {
	
	private final Class<M> matchClass;
	private Parser subparser;
	
	public RefinedParser(Class<M> matchClass, Parser subparser) {
		this.matchClass = matchClass;
		this.subparser = subparser;
	}

	@SuppressWarnings("unchecked")
	protected final M castIfMatchCompatible(Match match) {
		if (match == null) return null;
		
		// Accepts matchClass itself or any subclass of it.
		if(this.matchClass.isAssignableFrom(match.getClass())) {
			return (M) match;
		} else return null;
		
	}
	
	/**
	 * Later matchAny calls use the new subparser.
	 */
	protected final void changeSubparser(Parser newSubparser) {
		this.subparser = newSubparser;
	}
	

	public final Class<M> getMatchClass() {
		return matchClass;
	}
	
	protected final Match matchAny(Scanner scanner, ParseEnv env) throws ParseException {
		return this.subparser.parse(scanner, env);
	}
	
	protected final M seekCompatibleMatch(Scanner scanner, ParseEnv env) throws ParseException {
		
		final Match match = matchAny(scanner, env);
		return castIfMatchCompatible(match);
	}
	
	@Deprecated
	protected final M requireCompatibleMatch(Scanner scanner, ParseEnv env) throws ParseException {
		// The failure is built before the subparser runs, so it reports the position where parsing
		// began rather than where the subparser stopped.
		final ParseException failure = scanner.expected(matchClass.getSimpleName());
		final Match match = matchAny(scanner, env);
		final M res =  castIfMatchCompatible(match);
		if(res == null) throw failure;
		return res;
	}
	
	

}
