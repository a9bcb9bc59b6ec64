/*
 * Parses a comma-separated list of identifiers, each followed by a type declaration, into a
 * VariableList. Every entry goes through the chained filter's verify, and the chain also decides
 * whether the list may be empty. A DeclarationException from a filter becomes a parse failure.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.util.LinkedHashMap;

final class VariableListParser implements Parser<VariableList> {
    private final ParseContext context;
    private final VariableListFilter filter;

    public VariableListParser(ParseContext context, VariableListFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    public String describe() {
        return "variable list parser";
    }

    public VariableList parse(Scanner scanner, ParseEnv env) throws ParseException {
        LinkedHashMap<String, TYPE<? extends DATA>> vars = new LinkedHashMap<String, TYPE<? extends DATA>>();
        // Set once a comma is read, so every entry after the first must have an identifier. For
        // example, a trailing comma after the last entry makes the next required identifier fail.
        boolean comma = false;
        for (;;) {
            String identifier;
            // an identifier is optional only for the first entry of a list that may be empty
            if (!comma && filter.acceptNoVariablesChained()) {
                identifier = scanner.matchAdvance(SyntaxTokens.IDENTIFIER);
                if (identifier == null)
                    break;
            } else {
                identifier = scanner.required(SyntaxTokens.IDENTIFIER);
            }
            TYPE<? extends DATA> variableType = context.parseHelper().requireTypeDeclaration(scanner);
            Description identified = context.identify(identifier);
            // A name that is already known is accepted here only if it is a variable of the module
            // or of the stack. Any other earlier declaration counts as a redeclaration.
            if (identified != null) {
                if ((!context.moduleBuilder().containsVariable(identifier))
                        && (!context.stack().containsVariable(identifier))) {
                    throw scanner.parseFailure(new RedeclarationException(identifier, identified));
                }
            }
            try {
                filter.verifyChained(context, identifier, variableType);
            } catch (DeclarationException e) {
                throw scanner.parseFailure(e);
            }
            // A name repeated within one list replaces the earlier type but keeps its first
            // position in the map.
            vars.put(identifier, variableType);
            comma = scanner.matchAdvance(StandardTokens.COMMA) != null;
            if (!comma)
                break;
        }
        return new VariableList(vars);
    }
}
