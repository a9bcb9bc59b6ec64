/*
 * Serves as the base for statement parsers. parse casts the ParseEnv to ParseContext, delegates to
 * parseStatement and converts an InterpretException into a parse failure. A null from
 * parseStatement means the line was not recognized, and the base then consumes nothing further.
 * For a non-null statement, subclasses built with requiresEOLbyDefault true also get an optional
 * comment and a mandatory end of line consumed. Subclasses passing false must handle the end of
 * the line themselves.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.SimpleToken;
import com.syrizo.interpret.token.Token;

public abstract class StatementParser implements Parser<Statement> {

    /**
     * Matches a literal newline; the first argument is the text describe reports.
     */
    public static final Token EOL = new SimpleToken("End of line", "\n");
    public static final String STATEMENT_DESCRIPTION = "statement";
    private final boolean requiresEOLbyDefault;

    protected StatementParser(boolean requiresEOLbyDefault) {
        this.requiresEOLbyDefault = requiresEOLbyDefault;
    }

    public String describe() {
        return STATEMENT_DESCRIPTION;
    }

    /**
     * Only peeks: a trailing comment or a newline counts as the end, and neither is consumed.
     */
    protected final boolean endOfStatementReached(Scanner scanner) throws ParseException {
        if(scanner.match(StatementTokens.COMMENT) != null) return true;

        return scanner.match(StatementParser.EOL) != null;
    }

    /**
     * NOP, the empty line, does not count as a valid statement.
     */
    protected final boolean isStatementValid(Statement s) {
    	return(s != null && !(s instanceof NOP));
    }

    public final Statement parse(Scanner scanner, ParseEnv env) throws ParseException {
        Statement statement;
        try {
            statement = parseStatement(scanner, (ParseContext)env);
        } catch(InterpretException e) {
            throw scanner.parseFailure(e);
        }
        
        // A declined line is left untouched, and no end of line is checked.
        if(statement == null) { return null; }
        
        if(requiresEOLbyDefault) {
            requireEOL(scanner);
        }

        return statement;
    }

    protected abstract Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException, InterpretException;
    
    protected final void requireEOL(Scanner scanner) throws ParseException {
    	// an optional trailing comment may precede the end of line
    	scanner.matchAdvance(StatementTokens.COMMENT);
        scanner.required(StatementParser.EOL);
    }

}
