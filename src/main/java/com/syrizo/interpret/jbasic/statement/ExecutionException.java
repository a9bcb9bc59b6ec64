package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;

/**
 * Wraps the exception that were thrown during the evaluation of a statement
 *
 */
public class ExecutionException extends EvaluationException {

    private static final long serialVersionUID = -1610113399756119919L;

    public ExecutionException(Statement statement, EvaluationException e) {
        super(e);
    }

}
