package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.parse.StatementTokens;

/** 
 * A Loop signaling a DO statement. It is one part of a DoWhileStatement. 
 * The execution of one loop is considered to execute the LoopStatement that is attached 
 * to the DoWhileSatement. This way the condition in a do-while loop can be executed after
 * each loop iteration.
 * 
 * @see {@link DoWhileStatement}
 *
 */
public class DoWhileLoopStatement extends Statement {

    private static final long serialVersionUID = -705149381851618939L;
    
    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        return ReturnCode.LOOP_DOWHILE;
    }

    public String describe() {
        return StatementTokens.LOOP.toString();
    }

}
