/*
 * A statement that does nothing and marks the close of an IF block; it describes itself as END
 * followed by IF.
 */
package com.syrizo.interpret.jbasic.statement;

import com.syrizo.interpret.jbasic.parse.StatementTokens;

/**
 * Filler statement for accepting IfStatement
 * 
 *
 */
public final class IfEndStatement extends NOP {

    private static final long serialVersionUID = 4691516409773701025L;

    public IfEndStatement() {
        super(StatementTokens.END.describe() + " " + StatementTokens.IF.describe());
    }

}
