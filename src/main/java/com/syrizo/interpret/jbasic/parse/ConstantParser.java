/*
 * Parses a CONST statement declaring one or more comma-separated constants, each given as a name,
 * an optional AS type, an equals sign and a constant value. Each constant is registered in the
 * module builder as soon as it is read, and the statement yields NOP.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.jbasic.lang.Constant;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

final class ConstantParser extends StatementParser
{

    ConstantParser()
    {
        super(true);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException,
            RedeclarationException
    {
        if (scanner.matchAdvance(StatementTokens.CONST) == null)
        {
            return null;
        }

        // first, identifier. Lets not allow for arrays now
        do
        {
            final String identifier = scanner.required(SyntaxTokens.IDENTIFIER);

            TYPE<? extends DATA> type;
            // AS is only peeked at here; requireTypeDeclaration, which other parsers call straight
            // after a name, reads from this position. Without AS the type is
            // Variable.DEFAULT_TYPE, e.g. CONST X = 5.
            if (scanner.match(StatementTokens.AS) != null)
            {
                type = context.parseHelper().requireTypeDeclaration(scanner);
            }
            else
            {
                type = Variable.DEFAULT_TYPE;
            }
            scanner.required(RelationalTokens.EQUAL);

            // The value must be a constant of the chosen type before the constant is added to the
            // module.
            DATA value = context.parseHelper().requireConstantValue(scanner, type);

            context.moduleBuilder().addConstant(new Constant(identifier, value));

        }
        while (scanner.matchAdvance(StandardTokens.COMMA) != null);

        return NOP.INSTANCE;
    }
}
