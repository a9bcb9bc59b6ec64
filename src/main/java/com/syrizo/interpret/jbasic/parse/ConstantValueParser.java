/*
 * Parses an identifier that names a constant already registered in the module builder and returns
 * that constant as a Value. Any other input returns null with the scanner unmoved. A lookup
 * failure after the identifier has been consumed is rethrown as the scanner's parse failure.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;

public class ConstantValueParser implements Parser<Value>
{
    private final ParseContext context;

    ConstantValueParser(final ParseContext context)
    {
        this.context = context;
    }

    @Override
    public String describe()
    {
        return "variable";
    }

    @Override
    @SuppressWarnings({"rawtypes"})
    public Value parse(Scanner scanner, ParseEnv env) throws ParseException
    {
        final String identifier;
        if ((identifier = scanner.match(SyntaxTokens.IDENTIFIER)) == null)
            return null;

        if( !context.moduleBuilder().containsConstant(identifier) )
            return null;

        // The identifier is consumed only after it is confirmed to be a registered constant.
        scanner.advance();

        try
        {
            return context.moduleBuilder().getConstant(identifier);
        }
        catch (DeclarationException e)
        {
           throw scanner.parseFailure(e);
        }
    }
}
