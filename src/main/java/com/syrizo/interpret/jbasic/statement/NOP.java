/*
 * Statement that does nothing on execution and reports success; it carries only the text that
 * describe returns.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;

/**
 * Does nothing. Stands in place of another statement when necessary
 * 
 *
 */
public class NOP extends Statement {
    
    /**
     * Single shared instance for empty statements; it has no mutable fields, so one object can
     * serve every such place.
     */
    public static final Statement INSTANCE = new NOP("empty statement");

    private static final long serialVersionUID = -8041346978885650285L;
    private final String descr;

    /**
     * Subclasses such as FunctionEndStatement pass their display text here.
     */
    public NOP(String descr) {
        this.descr = descr;
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        return ReturnCode.SUCCESS;
    }

    public String describe() {
        return descr;
    }
}
