package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.parse.Match;

/**
 * Base class for all statements.
 * Avoids repeating the same exception handling in every execute() implementation
 * by wrapping evaluation exceptions into an ExecutionException
 * 
 *
 */
public abstract class Statement implements Match {

    private static final long serialVersionUID = 2060685847048886238L;

    public final ReturnCode execute(RuntimeContext context) throws ExecutionException {
        try {
            return executeImpl(context);
        } catch(ExecutionException e) {
            throw e;
        } catch(EvaluationException e) {
            throw new ExecutionException(this, e);
        }
    }

    protected abstract ReturnCode executeImpl(RuntimeContext context) throws EvaluationException;
    
    public String toString() {
        return describe();
    }
}
