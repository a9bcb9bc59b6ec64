/*
 * Handles a DECLARE FUNCTION or DECLARE SUB line by registering a bodiless Function or Sub in the
 * module builder, so that calls and the later definition read by CallableParser can find it. The
 * name, then a return type for functions only, then an optional parenthesised parameter list are
 * read in that order, and the line itself yields NOP.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.lang.Function;
import com.syrizo.interpret.jbasic.lang.Parameter;
import com.syrizo.interpret.jbasic.lang.ParseContext;
import com.syrizo.interpret.jbasic.lang.RedeclarationException;
import com.syrizo.interpret.jbasic.lang.Sub;
import com.syrizo.interpret.jbasic.statement.NOP;
import com.syrizo.interpret.jbasic.statement.Statement;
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
 * Parses callable definitions ie do not parse the body. Used to tell the
 * compiler of their existence
 */
final class CallableDefParser extends StatementParser
{
    CallableDefParser()
    {
        super(true);
    }

    @Override
    protected Statement parseStatement(Scanner scanner, ParseContext context) throws ParseException,
            InterpretException
    {
        Token callableType; 
        // Without DECLARE nothing is consumed and null is returned; once DECLARE is read, any
        // following token other than FUNCTION or SUB is reported as expecting FUNCTION.
        if (scanner.matchAdvance(StatementTokens.DECLARE) == null)
        {
            return null;
        }
        if( scanner.matchAdvance(StatementTokens.FUNCTION) != null)
        {
            callableType = StatementTokens.FUNCTION;
        }
        else if( scanner.matchAdvance(StatementTokens.SUB) != null)
        {
            callableType = StatementTokens.SUB;
        }
        else 
        {
            throw scanner.expected(StatementTokens.FUNCTION);
        }

        // we are now a callable def

        // get name of callable
        final String identifier = scanner.required(SyntaxTokens.IDENTIFIER);

        // A name the context already knows is passed to the scanner as a RedeclarationException.
        final Description identified = context.identify(identifier);
        if (identified != null)
        {
            scanner.parseFailure(new RedeclarationException(identifier, identified));
        }    

        // now get return type if any (only functions can have a return type)
        final TYPE<? extends DATA> retType;
        if( callableType == StatementTokens.FUNCTION )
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
            // Parameters are read through a filter that accepts only undeclared variables; the
            // LinkedHashMap keeps them in source order, which becomes the parameter order that
            // CallParser matches arguments against.
            VariableListFilter filter = new VLOnlyUndeclared();
            VariableListParser varParser = new VariableListParser(context, filter);

            VariableList list = varParser.parse(scanner, context);

            args.putAll(list.getVariables());

            // An opening parenthesis must be closed; with no parenthesis at all the callable has
            // zero parameters.
            scanner.required(StandardTokens.RP);
        }
        // create the callable. 
        List<Parameter> argList = new ArrayList<Parameter>(args.size());
        for (final String varName : args.keySet())
        {
            argList.add(new Parameter(varName, args.get(varName)));
        }
        
        if( callableType == StatementTokens.FUNCTION )
        {
            // Only the header is stored here; CallableParser later checks containsFunction or
            // containsSub to accept the matching definition despite the name already being known.
            context.moduleBuilder().addFunction(new Function(identifier, retType, argList));
        }
        else 
        {
            context.moduleBuilder().addSub(new Sub(identifier, argList));
        }             

        return NOP.INSTANCE;

    }

}
