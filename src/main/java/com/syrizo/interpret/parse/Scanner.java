/*
 * Base tokenizer that keeps the current lexeme and lets parsers peek with match, consume with
 * matchAdvance or required, and build ParseExceptions tagged with a position the subclass
 * describes. lastLexeme moves from BEGIN_LEXEME before the first read, through real lexemes, to
 * null once terminate runs at end of input. Subclasses supply advance, matchToken and the position
 * description, and call matchNextToken to store the chosen lexeme.
 */
package com.syrizo.interpret.parse;

import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.token.TokenContainer;
import com.syrizo.shared.Description;

public abstract class Scanner {
	
	protected final static class Lexeme {
		
		private final String lex;
		private final Token token;

		public Lexeme(Token token, String lex) {
			this.token = token;
			this.lex = lex;
		}
		
		
		final String getLex() {
			return lex;
		}

		final Token getToken() {
			return token;
		}

		@Override
		public String toString() {
			return this.lex +" [" + this.token.describe() + "]";
		}
		
		
	}
	
	/**
	 * Sentinel with no token and empty text; match and skipUntil call advance first when they see
	 * it.
	 */
	protected final static Lexeme BEGIN_LEXEME = new Lexeme(null, "");

	private Lexeme lastLexeme = BEGIN_LEXEME;
	
	private final TokenContainer tokens;
	
	private final ParseEnv env;
	
	public Scanner(ParseEnv env, TokenContainer tokens) {
		this.tokens = tokens;
		this.env = env;
	}
	


	public abstract Token advance() throws ParseException;
	
	
	private void checkToken(Token token) {
		// Only tokens held by the container may be matched; others throw IllegalArgumentException.
		if(!tokens.contains(token)) throw new IllegalArgumentException("unknown token: " + token + "(" + token.describe() + ")");
	}


	public final ParseException expected(Description expectation) {
		return new ParseException(expectation, getCurrentPositionDescription());
	}
	
	public final ParseException expected(String expectation) {
		return new ParseException("expected " + expectation, getCurrentPositionDescription());
	}

	/**
	 * Returns the first token in container order that matches, without preferring the longest.
	 */
	protected final Token findTokenAtCurrentPosition() {
		for(final Token token : this.tokens) {
			final String lexeme = this.matchToken(token);
			if(lexeme != null) {
				return token;
			}
		}
		return null;
	}
	
	protected abstract Description getCurrentPositionDescription();

	protected final Lexeme getLastLexeme() {
		return lastLexeme;
	}
	
	@Deprecated
	public abstract String getLastSkips();
	
	public boolean end() {
		if(lastLexeme == null) return true;
		
		return false;
	}
	
	public final String match(Token token) throws ParseException {
		checkToken(token);
		
		// Reads the first token lazily; match itself never consumes.
		if(this.lastLexeme == BEGIN_LEXEME) advance();
		
		if(this.lastLexeme == null) return null;
		
		if(token.isSame(this.lastLexeme.getToken())) {
			return this.lastLexeme.getLex();
		} else return null;
	}
	
	/**
	 * Attempt match, if success, it consumes the token.
	 */
	public final String matchAdvance(Token token) throws ParseException {
		String lexeme;
		if((lexeme = this.match(token)) != null) {
			// The lexeme is read before advance replaces lastLexeme.
			advance();
			return lexeme;
		}
		return null;
	}
	
	protected final boolean matchNextToken() {
		String bestLexeme = null;
		Token bestToken = null;
		for (final Token token : this.tokens) {
			final String lexeme = matchToken(token);
			if (lexeme != null) {
				// perform longest match
				if(bestLexeme == null) {
					bestLexeme = lexeme;
					bestToken = token;
				} else if(bestLexeme.length() < lexeme.length()) {
					env.log("Overriding " + bestLexeme + " with " + lexeme);
					
					bestLexeme = lexeme;
					bestToken = token;
				}
				
			}
		}
		if(bestLexeme != null) {
			this.lastLexeme = new Lexeme(bestToken, bestLexeme);
			return true;
		}
		
		return false;

	}
	
	protected void terminate() {
		this.lastLexeme = null;
	}
	
	protected abstract String matchToken(Token token);
	
	public final ParseException parseFailure(String explanation) {
		return new ParseException(explanation, getCurrentPositionDescription());
	}
	
	public final ParseException parseFailure(Exception reason) {
		return new ParseException(reason, getCurrentPositionDescription());
	}
	
	private String requiredImpl(Token token, String fullExplanation) throws ParseException {
		// Created before matchAdvance, which may call advance to read the first token and so move
		// the position, so the message reports where the token was expected; fillInStackTrace
		// resets the trace to the throw.
		final ParseException exception = expected(fullExplanation);
		final String lex;
		if((lex = matchAdvance(token)) == null){
			exception.fillInStackTrace();
			throw exception;
		}
		return lex;

	}
	
	public final String required(Token token, String explanation) throws ParseException {
		return requiredImpl(token, explanation + " (" + token + ")");
	}
	
	public final String required(Token token) throws ParseException {
		return requiredImpl(token, token.describe());
	}
	
	@Deprecated
	public boolean skipUntil(Token token) throws ParseException {
		if(this.lastLexeme == BEGIN_LEXEME) advance();
		
		// Stops on the wanted token without consuming it, or at end of input, which returns false.
		while(this.lastLexeme != null && !this.lastLexeme.getToken().isSame(token))
			advance();
		
		if(this.lastLexeme != null && this.lastLexeme.getToken().isSame(token)) 
			return true;
		else return false;
	}
	
	
	

}
