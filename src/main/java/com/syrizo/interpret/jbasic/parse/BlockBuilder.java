/*
 * Collects parsed statements into a single Statement, keeping a lone statement as it is and
 * wrapping two or more in a StatementBlock made with the constructor's stack-block flag. Callers
 * add statements in order, then read the result either as a possibly null value or with NOP
 * returned when nothing was added.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.jbasic.statement.StatementBlock;

/**
 * Helpful class for building up a {@link Statement}, will not build a
 * {@link StatementBlock} if only one statement is needed
 */
public final class BlockBuilder
{
    /**
     * Becomes false once total has been replaced by a StatementBlock, so every later addition
     * casts total and appends to that block.
     */
    private boolean first = true;
    private Statement total = null;
    private final boolean newStackBlock;

    public BlockBuilder(boolean newStackBlock)
    {
        this.newStackBlock = newStackBlock;
    }

    public void addStatement(Statement statement)
    {
        if (total == null)
        {
            total = statement;
        }
        else if (first)
        {
            StatementBlock block = new StatementBlock(newStackBlock);
            block.add(total);
            block.add(statement);
            total = block;
            first = false;
        }
        else
        {
            ((StatementBlock) total).add(statement);
        }
    }

    public Statement getStatement()
    {
        return total;
    }

    public Statement getStatementNonNull()
    {
        if (total == null)
        {
            return NOP.INSTANCE;
        }
        return total;
    }
}
