/*
 * Statement that evaluates a string expression each time it runs and sends the resulting text to
 * the runtime's text service for output.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.profile.qbasic.QBasicTokens;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;
import com.syrizo.interpret.jbasic.statement.ReturnCode;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.type.STRING;

public final class PrintStatement extends Statement {

	private static final long serialVersionUID = -995242332854060638L;

    private final Value<STRING> stringValue;

	public PrintStatement(Value<STRING> stringValue) {
            this.stringValue = stringValue;
	}

    public String describe() {
        // There is no separator between the token and the expression; spacing comes only from
        // their own descriptions.
        return QBasicTokens.PRINT.describe() + stringValue.describe();
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        // The evaluated STRING is turned into text through its describe method, and the text
        // service is fetched fresh on each execution.
        context.getRuntimeService(TextServices.class).
            print(stringValue.evaluate(context).describe());
        
        return ReturnCode.SUCCESS;
    }
}
