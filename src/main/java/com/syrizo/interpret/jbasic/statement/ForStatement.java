/*
 * Runs a counted loop by first giving the loop variable the start value, then testing variable <=
 * end, running the body, and adding the step, over and over. The comparison and the sum are built
 * once per execution and use the variable itself as an operand, so each test and increment read
 * its current value. The body's return code steers the loop: SUCCESS and NEXT_FOR carry on,
 * EXIT_FOR ends it normally, and any other code is passed up at once.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Expression;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.arithmetic.ArithmeticOperator;
import com.syrizo.interpret.expression.relational.RelationalExpression;
import com.syrizo.interpret.expression.relational.RelationalOperator;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.parse.StatementTokens;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;

import java.util.ArrayList;

/**
 * Executes the body while the counter is less than or equal to the end value,
 * adding the step after each iteration.
 * 
 */
public final class ForStatement extends Statement {

    private static final long serialVersionUID = 8292507149760421432L;

	private final VariableAccessor var;
	private final Value<? extends NUMBER> from;
	private final Value<? extends NUMBER> to;
	private final Value<? extends NUMBER> step;
	private final Statement loop;

	/**
	 * 
	 * @param loop the body executed at each iteration
	 * @param step the increment, or null for 1
	 */
	@SuppressWarnings("unchecked")
    public ForStatement(Statement loop,
			VariableAccessor var,
			Value<? extends NUMBER> from, 
			Value<? extends NUMBER> to, 
			Value<? extends NUMBER> step) {

		this.loop = loop;
		this.var = var;
		this.from = from;
		this.to = to;
		// A null step becomes the integer constant 1, so describe and the increment never meet
		// null.
		this.step = step == null ? new INTEGER(1) : step;
	}

	@Override
	public String describe() {
	    return 
		StatementTokens.FOR + " " + var + RelationalTokens.EQUAL + from.describe() +
		" " + StatementTokens.TO + " " + to.describe() + " " + StatementTokens.STEP + 
		" " + step.describe();
	}

	@Override
	protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
		// The start value is evaluated only once, before the first test. With the <= test, FOR I =
		// 5 TO 3 never runs the body.
		var.setVariableValue(context, from.evaluate(context));
	    @SuppressWarnings({ "unchecked", "rawtypes" })
		Value<? extends NUMBER> numVar = (Value<? extends NUMBER>) (Value) var;
		
    	// FIXME get strictly NUMBER => How to express this requirement
 	 	// on the TYPE parameter?
        ArrayList<Value<? extends NUMBER>> adders = new ArrayList<Value<? extends NUMBER>>();
        // The same accessor is both the sum's first operand and the comparison's left side.
        adders.add(numVar); adders.add(step);
        Expression<NUMBER> increment = new Expression<NUMBER>(
        		ArithmeticOperator.ADDITION, adders);
		
		RelationalExpression cmp = new RelationalExpression(
				RelationalOperator.LESS_OR_EQUAL, numVar, to);

		ReturnCode rc = ReturnCode.SUCCESS;
		while(cmp.evaluate(context).booleanValue()) {
			// The block is closed before the return code is examined, so EXIT FOR and passed-up
			// codes leave the stack balanced.
			context.stack().new Block(Stack.BlockKind.CODE);
			rc = loop.execute(context); // might contain EXIT()
			context.stack().blockEnd();
			// NEXT_FOR goes on to the increment just as SUCCESS does.
			if (rc != ReturnCode.NEXT_FOR) {
			    if (rc == ReturnCode.EXIT_FOR)
			        break;
			    else if (rc != ReturnCode.SUCCESS)
			        return rc;
			}
			
            var.setVariableValue(context, increment.evaluate(context));
		}
		return ReturnCode.SUCCESS;
	}

}
