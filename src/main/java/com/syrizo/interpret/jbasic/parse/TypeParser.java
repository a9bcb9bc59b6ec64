/*
 * Parses a user-defined record type: a TYPE keyword and a new name, then one element per line,
 * each an identifier followed by a type declaration, closed by END TYPE. It checks that the
 * definition is in the top-level block and that the name is not already known. It then builds a
 * STRUCT_TYPE from the collected elements and registers it with the module builder.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.STRUCT_TYPE;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses type definition statements
 */
final class TypeParser extends StatementParser {
    TypeParser() {
        super(true);
    }

    @Override
    protected Statement parseStatement(final Scanner scanner, final ParseContext context) throws ParseException,
            DeclarationException {
        // With no TYPE keyword, null tells the caller that this is not a type definition.
        if (scanner.matchAdvance(StatementTokens.TYPE) == null) {
            return null;
        }
        if (context.stack().getCurrentBlock().getType() != Stack.BlockKind.TOPLEVEL) {
            throw scanner.parseFailure("Must be in top level block to declare types");
        }
        final String typeName = scanner.required(SyntaxTokens.IDENTIFIER);
        final Description identified = context.identify(typeName);
        if (identified != null) {
            throw scanner.parseFailure(new RedeclarationException(typeName, identified));
        }
        final Map<String, TYPE<? extends DATA>> elements = new HashMap<String, TYPE<? extends DATA>>();
        // The header line must end before the first element, and each element line is closed the
        // same way.
        super.requireEOL(scanner);
        // The loop stops at END, which must be followed by TYPE. An empty body gives a type with
        // no elements.
        while (scanner.matchAdvance(StatementTokens.END) == null) {
            String elementName = scanner.required(SyntaxTokens.IDENTIFIER);
            if (elements.containsKey(elementName)) {
                throw scanner.parseFailure("Duplicate identifier");
            }
            TYPE<? extends DATA> type = context.parseHelper().requireTypeDeclaration(scanner);
            super.requireEOL(scanner);
            elements.put(elementName, type);
        }
        scanner.required(StatementTokens.TYPE);
        final STRUCT_TYPE newType = new STRUCT_TYPE(typeName, elements);
        context.moduleBuilder().addType(newType);
        return NOP.INSTANCE;
    }
}
