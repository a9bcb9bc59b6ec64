/*
 * Parses a bare identifier as a variable access expression, handing the scanner to the parse
 * helper with the default variable type.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;

final class VariableParser implements Parser<Value> {

    private final ParseContext context;

    VariableParser(final ParseContext context) {
        this.context = context;
    }

    @Override
    public String describe() {
        return "variable";
    }

    @Override
    public Value parse(Scanner scanner, ParseEnv env) throws ParseException {
        String identifier;
        // The identifier is consumed only by the advance below, once it is known to be there;
        // otherwise null is returned.
        if ((identifier = scanner.match(SyntaxTokens.IDENTIFIER)) == null) {
            return null;
        }
        scanner.advance();
        try {
            return context.parseHelper().parseVariableAccess(scanner, identifier, Variable.DEFAULT_TYPE);
        } catch (DeclarationException e) {
            throw scanner.parseFailure(e);
        }
    }
}
