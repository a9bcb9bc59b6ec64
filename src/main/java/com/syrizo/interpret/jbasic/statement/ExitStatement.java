/*
 * Turns an EXIT or END statement into the matching return code and leaves it to whatever runs the
 * statement to act on that code.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.parse.StatementTokens;

/**
 * Special Statement that terminates execution in the current context
 * 
 */
public final class ExitStatement extends Statement {
	public static enum ExitType { FOR, DO, SUB, FUNCTION, END };

    private static final long serialVersionUID = 6108701303459801899L;

	private final ExitType type;

	public ExitStatement(ExitType type) {
		this.type = type;
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
		// The statement itself changes no state; for example, EXIT DO only yields EXIT_DO for the
		// caller to unwind.
		switch(type) {
		case FOR : return ReturnCode.EXIT_FOR;
		case DO : return ReturnCode.EXIT_DO;
		case SUB : return ReturnCode.EXIT_SUB;
		case FUNCTION : return ReturnCode.EXIT_FUNCTION;
		case END : return ReturnCode.END;
		// This is reachable only if an enum constant has no case above.
		default :
			throw new IllegalArgumentException("unknown exit");
		}
	}

	@Override
	public String describe() {
	    // END is printed alone; the other kinds print the EXIT token, a space and the enum
	    // constant name.
	    if (type == ExitType.END)
	        return "END";
	    else
	        return StatementTokens.EXIT + " " + type;
	}
}
