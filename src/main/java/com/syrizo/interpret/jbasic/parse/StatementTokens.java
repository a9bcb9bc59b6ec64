/*
 * Defines the keyword tokens, using Isolation to control where blanks are required. Keywords that
 * open a statement are TRAILING, so they must be followed by a blank or the end of input. TO, STEP
 * and AS are MIDDLE and need a blank on both sides, THEN needs only a blank before it, and NEXT
 * and LOOP need none. COMMENT and REM are plain regular-expression tokens.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.parse.StatementToken.Isolation;
import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.Token;

public final class StatementTokens {
	    
	/**
	 * An apostrophe and everything after it up to the end.
	 */
	public static final Token COMMENT = new RegexToken("\'[^\\n]*$", true);
	/**
	 * A line made of optional leading whitespace, "REM " and the rest of the line.
	 */
	public static final Token REM = new RegexToken("^\\s*REM [^\\n]*$", true);
	
	public static final Token IF = new StatementToken("IF", Isolation.TRAILING);
	/**
	 * Only a preceding blank is required, so whatever follows THEN is not constrained by this
	 * token.
	 */
	public static final Token THEN = new StatementToken("THEN", Isolation.LEADING);
	public static final Token ELSE = new StatementToken("ELSE", Isolation.TRAILING);
	public static final Token ELSEIF = new StatementToken("ELSEIF", Isolation.TRAILING);
	public static final Token END = new StatementToken("END", Isolation.TRAILING);
			
	public static final Token FOR = new StatementToken("FOR", Isolation.TRAILING);
	public static final Token TO = new StatementToken("TO", Isolation.MIDDLE);
	public static final Token STEP = new StatementToken("STEP", Isolation.MIDDLE);
	/**
	 * NEXT and LOOP require no blank on either side, so they match wherever their text appears at
	 * the scan position.
	 */
	public static final Token NEXT = new StatementToken("NEXT", Isolation.NONE);
	
	public static final Token WHILE = new StatementToken("WHILE", Isolation.TRAILING);
	public static final Token DO = new StatementToken("DO", Isolation.TRAILING);
	public static final Token LOOP = new StatementToken("LOOP", Isolation.NONE);
	
	public static final Token FUNCTION = new StatementToken("FUNCTION", Isolation.TRAILING);
	public static final Token SUB = new StatementToken("SUB", Isolation.TRAILING);
	public static final Token DECLARE = new StatementToken("DECLARE", Isolation.TRAILING);
	public static final Token EXIT = new StatementToken("EXIT", Isolation.TRAILING);
	
	public static final Token TYPE = new StatementToken("TYPE", Isolation.TRAILING);
	
	public static final Token DIM = new StatementToken("DIM", Isolation.TRAILING);
	public static final Token REDIM = new StatementToken("REDIM", Isolation.TRAILING);
	
	public static final Token AS = new StatementToken("AS", Isolation.MIDDLE);
	public static final Token LET = new StatementToken("LET", Isolation.TRAILING);
	public static final Token CONST = new StatementToken("CONST", Isolation.TRAILING);

	
	/**
	 * The private constructor keeps the class from being instantiated; it only holds constants.
	 */
	private StatementTokens() {}
}
