/*
 * On each run, finds the named variable, sets the dimensions of its existing array type to those
 * of the requested type and replaces its value with a new instance of the requested type.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.parse.StatementTokens;
import com.syrizo.interpret.type.ARRAY_TYPE;
import com.syrizo.interpret.type.DATA;

/** 
 * Resizes an array variable, looked up on the stack first and then in the module.
 */
public class RedimStatement extends Statement {

    private static final long serialVersionUID = 5123221656866838110L;
    private final String name;
    private final ARRAY_TYPE<? extends DATA> redimType;

    public RedimStatement(String name, ARRAY_TYPE<? extends DATA> variableType) {
        this.name = name;
        this.redimType = variableType;
    }

    @Override
    public String describe() {
        return StatementTokens.REDIM + " " + name + " AS " + redimType.describe();
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        Variable var = null;
        // A stack variable shadows a module variable with the same name; the module is consulted
        // only when the stack has none.
        if (context.stack().containsVariable(name))
            var = context.stack().getVariable(name);
        else
            var = context.module().getVariable(name);
        // The cast requires the found variable to already have an array type; otherwise a
        // ClassCastException is raised here.
        ARRAY_TYPE<? extends DATA> varType = (ARRAY_TYPE<? extends DATA>)var.getValueType();
        // The existing type object is resized in place, so anything else holding that type sees
        // the new dimensions. The old value is then replaced by a fresh instance built from the
        // requested type.
        varType.redim(redimType.getDimensions());
        var.setValue(redimType.newInstance());
        return ReturnCode.SUCCESS;
    }
}
