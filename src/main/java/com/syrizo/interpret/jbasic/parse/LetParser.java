/*
 * Parses an assignment, with or without the LET keyword, into a LetStatement that holds a variable
 * accessor and the value to assign. Without LET, a line that does not start with an identifier
 * gives null so that other statement parsers can try it. With LET, a missing identifier is an
 * error. An identifier the context does not know gets a lookup typed by the parsed value. A known
 * one is parsed with its qualifiers, and the value is then parsed to the accessed type.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.lang.VariableLookup;
import com.syrizo.interpret.jbasic.statement.LetStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

/** Parse a LET statement */
final class LetParser extends StatementParser {

    LetParser() {
        // Passing true makes StatementParser.parse require an end of line, optionally after a
        // comment, once a statement has been returned.
        super(true);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context)
			throws ParseException, InterpretException {
        String let = scanner.matchAdvance(StatementTokens.LET);
        String identifier;
        if((identifier = scanner.match(SyntaxTokens.IDENTIFIER)) == null) {
        	// Returning null here declines the line for other parsers; once LET has been consumed,
        	// the identifier becomes mandatory.
        	if(let == null) return null;
            throw scanner.expected(SyntaxTokens.IDENTIFIER);
        }
        // match
        scanner.advance();

		VariableAccessor var;
		Value<? extends DATA> value;

        // A null result from identify is treated as an undeclared identifier.
        if(context.identify(identifier) == null) {
        	// unknown identifier: the variable takes the type of the assigned value
        	scanner.required(RelationalTokens.EQUAL);
            // The value is parsed before the variable exists because its type becomes the
            // variable's type.
            value = context.parseHelper().requireValue(scanner, TYPES.DATA_TYPE);
        	TYPE<? extends DATA> valueType = value.getValueType();

        	// No qualifiers are parsed on this path, so an unknown identifier cannot carry indexes
        	// or a field before "=".
        	var = new VariableAccessor(VariableLookup.createLookup(context, identifier, valueType));
        } else {
        	var = context.parseHelper().parseVariableAccess(scanner, identifier, Variable.DEFAULT_TYPE);
        	scanner.required(RelationalTokens.EQUAL);
            // The requested type is that of the qualified access; for an indexed array element it
            // is the type the qualifier chain yields, not the array type.
            value = context.parseHelper().requireValue(scanner, var.getValueType());
        }

        return new LetStatement(var, value);
    }
}
