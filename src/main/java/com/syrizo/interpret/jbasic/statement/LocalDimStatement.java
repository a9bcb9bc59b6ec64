/*
 * Declares a variable each time it runs by adding a new Variable, built from the stored name and
 * type, to the runtime stack.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

public final class LocalDimStatement extends Statement {
    
    private final static long serialVersionUID = 6493951489305886203L;
    private final String name;
    private final TYPE<? extends DATA> variableType;
    
    public LocalDimStatement(String name, TYPE<? extends DATA> variableType) {
        this.name = name;
        this.variableType = variableType;
    }

    @Override
    public String describe() {
        return "DIM " + name + " AS " + variableType.describe();
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        // The variable is added to the current stack rather than to the module, so it belongs to
        // whatever block is active at execution. Running the statement again adds another entry
        // with the same name, and handling of that is left to the stack.
        context.stack().addVariable(new Variable(name, variableType));
        return ReturnCode.SUCCESS;
    }

}
