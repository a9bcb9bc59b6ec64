/*
 * Holds the main condition and body, an ordered list of ELSEIF branches and an optional ELSE body,
 * all supplied through the constructor and the add and set methods before execution. Running it
 * evaluates the conditions in order and executes only the first branch whose condition holds. Each
 * branch runs inside a fresh CODE block on the runtime stack, and its return code is passed back
 * unchanged, so exit codes raised inside a branch reach the enclosing construct.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.RuntimeContext;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.parse.StatementTokens;
import com.syrizo.interpret.type.BOOLEAN;

import java.util.ArrayList;

/**
 * Conditionally execute one of several sequences of line statement:
 * IF ... THEN
 * <pre>
 *  ELSEIF ... THEN
 *  ELSEIF ... THEN
 *  ⋮
 *  ELSE
 * </pre> 
 * 
 * Once a condition is met, the corresponding block of statements is executed and the
 * remaining blocks are skipped. If no conditions are met, and the ELSE statement 
 * is present, then that code block is executed next.
 * 
 * 
 */
public final class IfStatement extends Statement {

    private static final long serialVersionUID = 8587550167494441602L;
    
    /**
     * Pairs an ELSEIF condition with its body. The enclosing IfStatement reads the condition
     * itself, while executing an ElseIf only runs the body.
     */
    private static class ElseIf extends Statement {
        private static final long serialVersionUID = -3068049927927598871L;
        private final Statement statement;
        final Value<BOOLEAN> condition;
        
        public ElseIf(Value<BOOLEAN> condition, Statement statement) {
            this.condition = condition;
            this.statement = statement;
        }

        public String describe() {
            return statement.describe();
        }

        @Override
        protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
            // Brackets the body in a CODE block, the same way the main body and the ELSE body are
            // handled in executeImpl.
            context.stack().new Block(Stack.BlockKind.CODE);
            ReturnCode code = statement.execute(context);
            context.stack().blockEnd();
            return code;
        }
    }
    
    /** The optional sequences if else ... extensions */
    private final ArrayList<ElseIf> elses = new ArrayList<ElseIf>();

    /** The optional final else */
    private Statement elseStatement = null;
            
    private final Value<BOOLEAN> condition;
    private final Statement mainStatement;
    
    public IfStatement(Value<BOOLEAN> condition, Statement body) {
        this.condition = condition;
        this.mainStatement = body;
    }
    
    final public void addElseIfSatement(Value<BOOLEAN> condition, Statement elseIfStatement) {
        elses.add(new ElseIf(condition, elseIfStatement));
    }

    public String describe() {
        // Tokens and descriptions are joined without separators, except for the single space
        // between END and IF at the end.
        String res = StatementTokens.IF + condition.describe() + StatementTokens.THEN;
        res += mainStatement.describe();
        for(ElseIf elseIf : elses) {
            res += StatementTokens.ELSEIF + elseIf.condition.describe() + StatementTokens.THEN;
            res += elseIf.describe();
        }
        if (elseStatement != null) {
            res += StatementTokens.ELSE.describe();
            res += elseStatement.describe();
        }
        res += StatementTokens.END.describe() + " " + StatementTokens.IF.describe();
        return res;
    }

    @Override
    protected ReturnCode executeImpl(RuntimeContext context) throws EvaluationException {
        // Later conditions are evaluated only when every earlier one is false. For example, with
        // IF false, ELSEIF true, ELSEIF x, the condition x is never evaluated.
        if (condition.evaluate(context).booleanValue()) {
            context.stack().new Block(Stack.BlockKind.CODE);
            ReturnCode code = mainStatement.execute(context);
            context.stack().blockEnd();
            return code;
        } else {
            for(final ElseIf elseIf : elses) {
                if (elseIf.condition.evaluate(context).booleanValue())
                    return elseIf.execute(context);
            }
            // When no condition matched and there is no ELSE, the statement completes as SUCCESS.
            if (elseStatement != null) {
                context.stack().new Block(Stack.BlockKind.CODE);
                ReturnCode code = elseStatement.execute(context);
                context.stack().blockEnd();
                return code;
            } else
                return ReturnCode.SUCCESS;
        }
    }

    /**
     * A later call replaces any earlier ELSE body, and passing null removes it.
     */
    final public void setElseSatement(Statement statement) {
        this.elseStatement = statement;
    }
}
