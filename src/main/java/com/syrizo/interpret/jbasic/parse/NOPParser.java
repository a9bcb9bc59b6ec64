/*
 * Recognizes an empty line by peeking for the end-of-line token and returns the shared NOP
 * instance, or null when the line has content. Because the constructor passes true, the base
 * class's requireEOL then consumes the newline that was only matched here.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;

/** Parse an empty statement line */
final class NOPParser extends StatementParser {

    NOPParser() { super(true); }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException {
        return scanner.match(StatementParser.EOL) != null ? NOP.INSTANCE : null;
    }
}
