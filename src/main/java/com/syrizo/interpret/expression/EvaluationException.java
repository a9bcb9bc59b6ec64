/*
 * Defines a checked exception for evaluation failures, built from a message, a cause, or both.
 */
package com.syrizo.interpret.expression;

public class EvaluationException extends Exception {

	private static final long serialVersionUID = 4311853707447425385L;

	public EvaluationException(String msg) {
		super(msg);
	}

	/**
	 * With only a cause, Throwable sets the message to the cause's toString.
	 */
	public EvaluationException(Throwable cause) {
		super(cause);
	}

	public EvaluationException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
