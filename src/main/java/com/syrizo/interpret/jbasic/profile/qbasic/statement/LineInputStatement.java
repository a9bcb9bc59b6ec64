/*
 * Statement that reads one line of text from the runtime's text service and stores it, wrapped as
 * a STRING, in the target variable. It reports success unless the service or the assignment
 * throws.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicTokens;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.STRING;

public class LineInputStatement extends Statement {

    private static final long serialVersionUID = -7294524854120077122L;
    private final VariableAccessor variable;

    public LineInputStatement(VariableAccessor variable) {
        this.variable = variable;
    }

    public String describe() {
        // The token and the variable description are joined with no separator, so any spacing must
        // come from the token's own description.
        return QBasicTokens.LINE_INPUT.describe() + variable.describe();
    }
    
    @Override
    protected ReturnCode executeImpl(RuntimeContext context)
            throws EvaluationException {
        // The text service is looked up from the context on every execution rather than held by
        // the statement, so the statement keeps no runtime state of its own.
        String line = 
            context.getRuntimeService(TextServices.class).lineInput();
        
        variable.setVariableValue(context, new STRING(line));
        return ReturnCode.SUCCESS;
    }

}
