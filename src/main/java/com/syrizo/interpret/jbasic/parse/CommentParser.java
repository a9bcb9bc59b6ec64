/*
 * Recognises REM or the comment token at the start of a statement and turns it into NOP, returning
 * null otherwise.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

/**
 * Parses comments. These are ignored and won't ever generate a statement
 */
final class CommentParser extends StatementParser
{
    CommentParser()
    {
        super(true);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException
    {
        // Because of short-circuiting, the comment token is tried only when REM did not match.
        if (scanner.matchAdvance(StatementTokens.REM) != null || scanner.matchAdvance(StatementTokens.COMMENT) != null)
        {
            return NOP.INSTANCE;
        }
        return null;
    }
}
