/*
 * No-op that marks END FUNCTION; through NOP it only supplies that text as its description and
 * reports success when run.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.jbasic.parse.StatementTokens;

/**
 * Filler statement for accepting FunctionStatement
 * 
 *
 */
public final class FunctionEndStatement extends NOP {

    private static final long serialVersionUID = -8459973016591453103L;

    public FunctionEndStatement() {
        super(StatementTokens.END.describe() + " " + StatementTokens.FUNCTION.describe());
    }

}
