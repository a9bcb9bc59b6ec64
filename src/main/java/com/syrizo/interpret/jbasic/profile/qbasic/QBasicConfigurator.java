/*
 * Plugs the QBasic dialect into the interpreter. It registers the PRINT and LINE INPUT statement
 * parsers, the keyword and QBasic number tokens, and the QBasic number literal parser. It makes
 * identifiers case-insensitive and supplies the shared dialect constants, while prepareModule
 * declares the Terminal and Graphics library routines in the module being built.
 */
package com.syrizo.interpret.jbasic.profile.qbasic;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.profile.LangConstants;
import com.syrizo.interpret.jbasic.profile.qbasic.libs.Graphics;
import com.syrizo.interpret.jbasic.profile.qbasic.libs.Terminal;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.LineInputParser;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.PrintParser;
import com.syrizo.interpret.jbasic.profile.qbasic.parse.QNumberValueParser;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.token.TokenContainer;
import com.syrizo.interpret.type.DATA;

public class QBasicConfigurator implements Configurator
{
	@Override
	public void addStatementParsers(final ChoiceParser<Statement> parsers)
	{
		parsers.addParser(new PrintParser());
		parsers.addParser(new LineInputParser());
	}

	@Override
	public void addTokens(final TokenContainer tokens)
	{
		// Keyword tokens come from QBasicTokens; the number tokens belong to QNumberValueParser,
		// whose PARSER is added in addTypeValueParsers.
		tokens.addTokens(QBasicTokens.class);
		tokens.addToken(QNumberValueParser.QINTEGER_TOKEN);
		tokens.addToken(QNumberValueParser.QDOUBLE_TOKEN);
	}

	@Override
	public void addTypeValueParsers(final ChoiceParser<Value<? extends DATA>> parsers)
	{
		parsers.addParser(QNumberValueParser.PARSER);
	}

	@Override
	public boolean identifiersCaseSensitive()
	{
		return false;
	}

	@Override
	public LangConstants getLangConstants()
	{
		return QBasicConstants.getInstance();
	}

	@Override
	public void prepareModule(final ModuleBuilder moduleBuilder) throws DeclarationException
	{
		// Each call loads fresh library instances; Graphics declares SCREEN, so loading into a
		// builder that already holds it can fail with a DeclarationException.
		new Terminal().load(moduleBuilder);
		new Graphics().load(moduleBuilder);
	}
}
