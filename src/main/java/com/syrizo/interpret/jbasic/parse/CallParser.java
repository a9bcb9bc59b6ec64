/*
 * Parses a statement that starts with the name of a declared function or sub, producing a call or,
 * inside that function's own frame, an assignment to its return value. The identifier is only
 * peeked at first, and null is returned with the scanner unmoved when the name is neither a
 * function nor a sub.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.lang.UndeclaredIdentifierException;
import com.syrizo.interpret.jbasic.lang.VariableAccessor;
import com.syrizo.interpret.jbasic.lang.VariableLookup;
import com.syrizo.interpret.jbasic.statement.LetStatement;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.DATA;

import java.util.List;

final class CallParser extends StatementParser
{
    CallParser()
    {
        super(true);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context)
            throws ParseException, UndeclaredIdentifierException
    {
        String identifier = scanner.match(SyntaxTokens.IDENTIFIER);

        if (identifier == null)
        {
            return null;
        }

        if (context.moduleBuilder().containsFunction(identifier))
        {
            // The identifier is consumed only after it is known to name a function.
            scanner.advance();
            
            // check if this is a return value;
            if( (context.stack().isCaseSensitive() ? context.stack().getCurrentFrameName().equals(identifier) : context.stack().getCurrentFrameName().equalsIgnoreCase(identifier)) && scanner.matchAdvance(RelationalTokens.EQUAL) != null  )
            {
                // Reached when the current frame's name equals the identifier (case sensitive or
                // not, as the stack dictates) and an equals sign follows; e.g. inside function F,
                // the line F = 3 parses 3 against F's return type and stores it in F's return
                // variable through a LetStatement instead of calling F.
                Function function = context.moduleBuilder().getFunction(identifier);
                Value<? extends DATA> value = context.parseHelper().requireValue(scanner, function.getReturnType());
                VariableLookup lookup = VariableLookup.createFnReturnVarLookup(context, function );
                VariableAccessor varAcc = new VariableAccessor(lookup);
                return new LetStatement(varAcc,value);
            }
            
            // Otherwise this is a call: arguments are parsed against the declared parameter list.
            // This path also covers the frame's own name with no equals sign after it, which
            // becomes a call to the function itself.
            Function function = context.moduleBuilder().getFunction(identifier);
            List<Parameter> parameters = function.getParameters();
            List<Value<? extends DATA>> arguments = context.parseHelper().requireParameterValueList(scanner, parameters, true);

            return function.createCall(arguments);
        }
        else if (context.moduleBuilder().containsSub(identifier))
        {
            // Subs use the same argument parsing but have no return-value assignment form.
            scanner.advance();
            Sub sub = context.moduleBuilder().getSub(identifier);
            List<Parameter> parameters = sub.getParameters();
            List<Value<? extends DATA>> arguments = context.parseHelper().requireParameterValueList(scanner, parameters, true);

            return sub.createCall(arguments);
        }

        return null;
    }
}
