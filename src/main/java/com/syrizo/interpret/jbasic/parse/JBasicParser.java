/*
 * Parses one program-level statement by offering the input to a ChoiceParser. The alternatives are
 * no-op, comment, callable definition and callable, followed by the ordinary statement parser
 * built from the configurator. That inner parser is also kept in a field and returned by
 * getStatementParser, so other code can parse ordinary statements without the definition
 * alternatives.
 */
package com.syrizo.interpret.jbasic.parse;

import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;

public final class JBasicParser implements Parser<Statement>
{
    private final Parser<Statement> codeParser;
	/**
	 * Not final, but it is assigned only once, in the constructor.
	 */
	private JBasicStatementParser statementParser;
    
	public JBasicParser(final Configurator configurator)
	{
		ChoiceParser<Statement> statements;

		statements = new ChoiceParser<Statement>();
		statements.addParser (new NOPParser());
		statements.addParser (new CommentParser());
		statements.addParser (new CallableDefParser());
		statements.addParser (new CallableParser());
		// Built with the same configurator, so configured extra statement parsers are reachable
		// from here too.
		statementParser = new JBasicStatementParser(configurator);
		statements.addParser (statementParser);
			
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
	
	public final JBasicStatementParser getStatementParser() {
		return statementParser;
	}
}
