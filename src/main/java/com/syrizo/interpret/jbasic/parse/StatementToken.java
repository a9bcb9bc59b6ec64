/*
 * Builds keyword tokens as regular expressions, wrapping each keyword in the blank-character
 * requirements chosen by Isolation. describe reports either the keyword itself or an explicitly
 * given description.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.token.RegexToken;

public final class StatementToken extends RegexToken {
	
	public static enum Isolation {
		TRAILING, MIDDLE, NONE, LEADING;
		
		/**
		 * STARTER is one space or tab; TRAILER is one space or tab, or the end of input.
		 */
		public static final String STARTER = "[ \\t]";
		public static final String TRAILER = "([ \\t]|$)";
	}
	
	/**
	 * TRAILING "IF" becomes "IF([ \t]|$)", so "IFX" does not match. MIDDLE "TO" becomes "[ \t]TO([
	 * \t]|$)", LEADING "THEN" becomes "[ \t]THEN", and NONE is the bare keyword.
	 */
	private static String getStatementToken(String keyword, Isolation isolation) {
		String tokenString = null;
		switch (isolation) {
		case TRAILING:
			tokenString = keyword + Isolation.TRAILER;
			break;
			
		case MIDDLE:
			tokenString = Isolation.STARTER + keyword + Isolation.TRAILER;
			break;
			
		case LEADING:
			tokenString = Isolation.STARTER + keyword;
			break;
			
		case NONE: default:
			tokenString = keyword;
			break;
		}
		
		return tokenString;
	}
	
	private final String description;
	
    public StatementToken(String keyword, Isolation isolation) {
        super(getStatementToken(keyword, isolation), false);
        this.description = keyword;
    }

    /**
     * Allows a description that differs from the keyword's regex text.
     */
    StatementToken(String description, String keyword, Isolation isolation) {
        super(getStatementToken(keyword, isolation), false);
        this.description = description;
    }

    @Override
    public String describe() {
        return description;
    }
}
