/*
 * Builds line scanners for the BASIC dialect from a reader or a string, and every scanner made by
 * one factory shares one token container. getTokenCollection assembles that container on first use
 * from operator, standard, statement, literal, dialect-specific, syntax and end-of-line tokens. It
 * keeps the container behind a soft reference, so the garbage collector may reclaim it under
 * memory pressure and the next request rebuilds it. Both create methods pair the tokens with a
 * whitespace skip rule and the parse environment passed to the constructor.
 */
package com.syrizo.interpret.jbasic;

import com.syrizo.interpret.expression.arithmetic.ArithmeticTokens;
import com.syrizo.interpret.expression.arithmetic.NumberValueParser;
import com.syrizo.interpret.expression.bool.BooleanTokens;
import com.syrizo.interpret.expression.bool.BooleanValueParser;
import com.syrizo.interpret.expression.relational.RelationalTokens;
import com.syrizo.interpret.expression.string.StringValueParser;
import com.syrizo.interpret.jbasic.parse.StatementParser;
import com.syrizo.interpret.jbasic.parse.StatementTokens;
import com.syrizo.interpret.jbasic.parse.SyntaxTokens;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.parse.LineScanner;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.parse.Skip;
import com.syrizo.interpret.token.StandardTokens;
import com.syrizo.interpret.token.TokenContainer;

import java.io.Reader;
import java.lang.ref.SoftReference;

public class JBasicScannerFactory {

	private final Configurator configurator;
	/**
	 * Null until the first scanner is requested; a cleared reference also triggers a rebuild.
	 */
	private SoftReference<TokenContainer> tokensRef = null;
	private final ParseEnv env;

	public JBasicScannerFactory(Configurator configurator, ParseEnv env) {
		this.configurator = configurator;
		this.env = env;
	}

	public Scanner createQBasicScanner(Reader reader) {
		return new LineScanner(env, getScannerSkip(), getTokenCollection(), reader);
	}

	public Scanner createQBasicScanner(String input) {
		return new LineScanner(env, getScannerSkip(), getTokenCollection(), input);
	}

	/**
	 * Only space and tab are skipped, so every other character, including line breaks, reaches the
	 * scanner.
	 */
	private static Skip getScannerSkip() {
		return new Skip() {
			public boolean skip(char c) {
				if(c == ' ' || c == '\t') return true;
				return false;
			}
		};
	}

	/**
	 * Synchronized so that two callers cannot both find the reference empty and each build and
	 * publish a separate container.
	 */
	private synchronized TokenContainer getTokenCollection() {
		// get() yields null once the collector has reclaimed the container, which is treated the
		// same as never built.
		TokenContainer tokens = (tokensRef == null) ? null : tokensRef.get();
		if(tokens == null) {
			tokens = new TokenContainer();

			// Add operator tokens
			tokens.addTokens(BooleanTokens.class);
			tokens.addTokens(ArithmeticTokens.class);
			tokens.addTokens(RelationalTokens.class);

			// Add standard tokens
			tokens.addTokens(StandardTokens.class);

			// Statement
			tokens.addTokens(StatementTokens.class);

			// Add numbers
			tokens.addToken(NumberValueParser.DOUBLE_TOKEN);
			tokens.addToken(NumberValueParser.INTEGER_TOKEN);

			// Add booleans
			tokens.addToken(BooleanValueParser.BOOLEAN_TOKEN);

			// Add strings
			tokens.addToken(StringValueParser.STRING_TOKEN);

			// Specific to dialect
			configurator.addTokens(tokens);

			// Add syntax tokens
			tokens.addTokens(SyntaxTokens.class);

			// Add end-of-line token
			tokens.addToken(StatementParser.EOL);

			// The reference is stored only after the container is fully populated, so callers
			// never see a partly filled one.
			tokensRef = new SoftReference<TokenContainer>(tokens);
		}
		return tokens;
	}
}
