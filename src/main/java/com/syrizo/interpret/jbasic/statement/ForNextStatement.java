/*
 * Marker for a NEXT line: running it does nothing but return NEXT_FOR, leaving the loop handling
 * to whatever runs it.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.parse.StatementTokens;

/**
 * Does nothing ... 
 * Exists to be signaled when hitting the NEXT statement
 * 
 */
public final class ForNextStatement extends Statement {

    private static final long serialVersionUID = 1123475531259339452L;

	/**
	 * Used only by describe; an empty name from the no-argument constructor still leaves a
	 * trailing space after the token.
	 */
	private final String counterName;
	
	public ForNextStatement() {
		this.counterName = "";
	}
	public ForNextStatement(String counterName) {
		this.counterName = counterName;
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
		return ReturnCode.NEXT_FOR;
	}

	@Override
	public String describe() {
		return StatementTokens.NEXT + " " + counterName;
	}

}
