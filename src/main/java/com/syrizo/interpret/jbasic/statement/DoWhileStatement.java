package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.parse.StatementTokens;
import com.syrizo.interpret.type.BOOLEAN;

/** 
 * Represents a DO ... LOOP statement with a leading condition which is OPTIONAL:<br/>
 * <b>DO</b> [<b>WHILE</b> <Condition>] <br/>
 *  ... <br/>
 * <b>LOOP</b> <br/>
 * <p>The loop end is a DoWhileLoopStatement that is treated as a jump back to the
 * condition check.
 *
 */
public class DoWhileStatement extends Statement {

    private static final long serialVersionUID = -9093497898091311255L;

    private final Statement loop;
	private final Value<BOOLEAN> condition;
	
	/**
	 * 
	 * @param loop the Loop statement that can be a simple statement or a sequence
	 * @param cond the loop condition, or null to loop until an exit
	 */
	public DoWhileStatement(Statement loop, Value<BOOLEAN> cond) {
		super();
		this.loop = loop;
		this.condition = cond;
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext context)throws EvaluationException {
		ReturnCode rc = ReturnCode.SUCCESS;
		while(condition == null || condition.evaluate(context).booleanValue()) {
			context.stack().new Block(Stack.BlockKind.CODE);
			rc = loop.execute(context); 
			context.stack().blockEnd();
			if (rc == ReturnCode.LOOP_DOWHILE)
			    continue;
			else if (rc == ReturnCode.EXIT_DO)
			    break;
			else if (rc != ReturnCode.SUCCESS)
			    return rc;
		}
		return ReturnCode.SUCCESS;
	}
	
    public String describe() {
        if (condition == null)
            return StatementTokens.DO.toString();
        else
            return StatementTokens.DO + " " + StatementTokens.WHILE + " " + condition.describe();
    }

}
