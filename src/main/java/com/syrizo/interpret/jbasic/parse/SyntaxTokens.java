package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.token.RegexToken;
import com.syrizo.interpret.token.Token;

public final class SyntaxTokens {
    
	/**
	 * The private constructor blocks instantiation, since the class only holds static token
	 * constants.
	 */
	private SyntaxTokens() {}

    /**
     * An identifier starts with a letter, may contain letters and digits and may end with a % or $ suffix.
     */
	public static final Token IDENTIFIER = new RegexToken("identifier", "[A-Z][A-Z0-9]*[%$]?", false);
}
