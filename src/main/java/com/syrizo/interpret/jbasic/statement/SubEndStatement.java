/*
 * A no-op statement whose description is the END token's text, a space, then the SUB token's text.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.jbasic.parse.StatementTokens;

public final class SubEndStatement extends NOP {

	private static final long serialVersionUID = -2689445475468381163L;
	
	public SubEndStatement() {
		super(StatementTokens.END.describe() + " " + StatementTokens.SUB.describe());
	}

}
