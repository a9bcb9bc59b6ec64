/*
 * Parses one ordinary statement by offering the input to a ChoiceParser. It holds every built-in
 * statement parser, followed by any extra parsers the configurator adds. The keyword parsers here
 * return null when their keyword is absent, leaving the input untouched for the other
 * alternatives. Block statements such as FOR and DO rely on the helper in the parse context to
 * read their bodies.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;

public final class JBasicStatementParser implements Parser<Statement>
{
    private final Parser<Statement> codeParser;
    
	public JBasicStatementParser(final Configurator configurator)
	{
		ChoiceParser<Statement> statements;

		statements = new ChoiceParser<Statement>();
		// NOP and comment parsers are also registered in JBasicParser, so both levels accept them.
		statements.addParser (new NOPParser());
		statements.addParser (new CommentParser());
		statements.addParser (new CallParser());		
		statements.addParser (new IfParser());
		statements.addParser (new EndParser());
		statements.addParser (new ForParser());
		statements.addParser (new ForNextParser());
		statements.addParser (new DoWhileParser());
		statements.addParser (new DoWhileLoopParser());
		statements.addParser (new ExitParser());
		statements.addParser (new DimParser());
		statements.addParser (new RedimParser());
		statements.addParser (new ConstantParser());
		statements.addParser (new LetParser());
		statements.addParser (new TypeParser());
		// Configurator parsers are added after all the built-in ones.
		configurator.addStatementParsers (statements);

		codeParser = statements;
	}

	@Override
	public String describe() 
	{
		return "statement";
	}

	@Override
	public Statement parse(Scanner tknz, ParseEnv env) throws ParseException 
	{
		return codeParser.parse(tknz, env);
	}
}
