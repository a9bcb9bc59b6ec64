/*
 * Assignment statement: on each run it evaluates its expression and hands the result to the
 * variable accessor, which writes it through the context.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.type.DATA;

public final class LetStatement extends Statement {

    private static final long serialVersionUID = 8704597994266814260L;
    private final VariableAccessor accessor;
    /**
     * Any DATA subtype is accepted here; whether the value fits the target variable is left to the
     * accessor.
     */
    private final Value<? extends DATA> value;
    
    public LetStatement(VariableAccessor accessor, Value<? extends DATA> value) {
        this.accessor = accessor;
        this.value = value;
    }

    @Override
    public String describe() {
        // Always printed with the LET keyword and with spaces around the equals sign.
        return "LET " + accessor.describe() + " = " + value.describe();
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        accessor.setVariableValue(context, value.evaluate(context));
        return ReturnCode.SUCCESS;
    }
}
