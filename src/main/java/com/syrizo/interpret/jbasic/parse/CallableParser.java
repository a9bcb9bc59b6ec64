/*
 * Parses a FUNCTION or SUB definition, header and body, and attaches the body to the module's
 * callable. The header is read as for a declaration and then resolved against the context. Next a
 * stack frame named after the callable is opened, holding the parameters as variables so the body
 * can use them. The body is parsed up to the matching end statement, handed to the resolved
 * callable, and the frame is popped; the definition itself yields NOP.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.Callable;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.Stack;
import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.lang.Variable;
import com.syrizo.interpret.jbasic.statement.FunctionEndStatement;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.jbasic.statement.SubEndStatement;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.shared.Description;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Parses callable definitions/bodies.
 */
final class CallableParser extends StatementParser
{
    CallableParser()
    {
        super(false);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException,
            DeclarationException
    {
        Token callableTokenMatched; 
        // Without FUNCTION or SUB nothing is consumed and null is returned.
        if( scanner.matchAdvance(StatementTokens.FUNCTION) != null)
        {
            callableTokenMatched = StatementTokens.FUNCTION;
        }
        else if( scanner.matchAdvance(StatementTokens.SUB) != null)
        {
            callableTokenMatched = StatementTokens.SUB;
        }
        else 
        {
            return null;
        }

        // we are now a callable def

        // get name of callable
        final String identifier = scanner.required(SyntaxTokens.IDENTIFIER);

        final Description identified = context.identify(identifier);
        // A known name is accepted only when it was declared earlier as the same kind of callable.
        // For example, DECLARE FUNCTION F followed by FUNCTION F is allowed, while a prior SUB F
        // or any other known F makes FUNCTION F a redeclaration error.
        if (identified != null)
        {
            boolean preDeclared = false;
            if( callableTokenMatched == StatementTokens.FUNCTION )
            {
                if( context.moduleBuilder().containsFunction(identifier) )
                {
                    preDeclared = true;
                }
            }
            else
            {
                if( context.moduleBuilder().containsSub(identifier) )
                {
                    preDeclared = true;
                }
            }
            
            if( !preDeclared )
            {
                throw new RedeclarationException(identifier, identified);
            }
        }

        // now get return type if any (only functions can have a return type)
        final TYPE<? extends DATA> retType;
        if( callableTokenMatched == StatementTokens.FUNCTION )
        {
            retType = context.parseHelper().requireTypeDeclaration(scanner);
        }
        else 
        {
            retType = null;
        }
        
        // now parse the callable arguments
        final LinkedHashMap<String, TYPE<? extends DATA>> args = new LinkedHashMap<String, TYPE<? extends DATA>>();

        // are there any arguments?
        if (scanner.matchAdvance(StandardTokens.LP) != null)
        {
            // Parameters are collected in source order, exactly as in the declaration parser.
            VariableListFilter filter = new VLOnlyUndeclared();
            VariableListParser varParser = new VariableListParser(context, filter);

            VariableList list = varParser.parse(scanner, context);

            args.putAll(list.getVariables());

            scanner.required(StandardTokens.RP);
        }

        // create the callable. 
        List<Parameter> argList = new ArrayList<Parameter>(args.size());
        for (final String varName : args.keySet())
        {
            argList.add(new Parameter(varName, args.get(varName)));
        }
        
        final Callable decl;
        
        if( callableTokenMatched == StatementTokens.FUNCTION )
        {
            decl = new Function(identifier, retType, argList);
        }
        else 
        {
            decl = new Sub(identifier, argList);
        }

        // The body is attached to the callable returned here, not to decl, and this happens before
        // the header line is required to end.
        final Callable callable = decl.resolveDefinition(context);
        // The header must end its line before the body starts.
        requireEOL(scanner);

        if( callableTokenMatched == StatementTokens.FUNCTION )
        {
            // The frame takes the callable's identifier because CallParser compares the current
            // frame name with an identifier to recognise return-value assignments; the frame is
            // closed by popFrame below.
            context.stack().new Frame(identifier,Stack.BlockKind.FUNCTION ) ;
        }
        else 
        {
            context.stack().new Frame(identifier,Stack.BlockKind.SUB ) ;
        }

        for (final String varName : args.keySet())
        {
            // Each parameter becomes a variable of the new frame, so the body resolves parameter
            // names within it.
            context.stack().addVariable(new Variable(varName, args.get(varName)));
        }

        final Statement body;
        if( callableTokenMatched == StatementTokens.FUNCTION )
        {
            // The end-statement class passed in marks where the body stops, and it differs between
            // functions and subs.
            body = context.parseHelper().requireStatementBlock(scanner, FunctionEndStatement.class);
        }
        else 
        {
            body = context.parseHelper().requireStatementBlock(scanner, SubEndStatement.class);
        }        

        callable.implement(body);

        // all done with this nested frame
        context.stack().popFrame();

        return NOP.INSTANCE;

    }

}
