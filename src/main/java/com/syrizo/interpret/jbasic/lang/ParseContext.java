/*
 * Holds the shared state of one parse: the module builder being filled, a scope stack of variables
 * declared while parsing, the statement and value parsers built from the configurator, and the
 * language constants. Diagnostics (error, warning, log) are forwarded to the wrapped ParseEnv.
 * identify resolves a name against the module first and falls back to the parse stack last.
 */
package com.syrizo.interpret.jbasic.lang;

import com.syrizo.interpret.jbasic.parse.JBasicParser;
import com.syrizo.interpret.jbasic.parse.JBasicValueParser;
import com.syrizo.interpret.jbasic.parse.ParsingHelper;
import com.syrizo.interpret.jbasic.profile.Configurator;
import com.syrizo.interpret.jbasic.profile.LangConstants;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.shared.Description;

/**
 * Holds information like variables that are used during parsing.
 */
public final class ParseContext implements ParseEnv {
	private final ModuleBuilder              module;
	/** Holds the variables of the interpreted language declared during parsing */
	private final Stack                      stack;
	/** Parser used to parse */
	private final JBasicParser topLevelParser;
	/** Value parser used inside statements */
	private JBasicValueParser  typeParser;
	/** Language constants */
	private LangConstants      langConstants;

	private final ParseEnv env;
	
	/** Helper class to Expression parsing. */
	private final ParsingHelper parseHelper = new ParsingHelper(this);
	
	/**
	 * parseHelper is created during field initialization with this, before this body runs, so at
	 * that moment module, env, stack and both parsers are still null.
	 */
	public ParseContext(ModuleBuilder module, ParseEnv env, Configurator configurator) {
		
		this.module = module;
		this.env = env;
		
		// The configurator's case-sensitivity setting decides how variable names on this stack are
		// matched.
		this.stack = new Stack(configurator.identifiersCaseSensitive());
		
		this.topLevelParser = new JBasicParser(configurator);
		this.typeParser = new JBasicValueParser(configurator);
		
		this.langConstants = configurator.getLangConstants();
	}
	
	@Override
	public void error(String msg) {
		this.env.error(msg);
	}

	public final LangConstants getLangConstants() {
		return langConstants;
	}
	
	/**
	 * Checks functions, subs, types, module variables and constants, then stack variables, and the
	 * first match wins. For example, a name declared both as a function and as a stack variable
	 * resolves to the function. Returns null when nothing matches.
	 */
	public Description identify(String identifier) {
		try {
			Description result;
			if (module.containsFunction(identifier)) {
				result = module.getFunction(identifier);
			} else if (module.containsSub(identifier)) {
				result = module.getSub(identifier);
			} else if (module.containsType(identifier)) {
				result = module.getType(identifier);
			} else if (module.containsVariable(identifier)) {
				result = module.getVariable(identifier);
			} else if (module.containsConstant(identifier)) {
				result = module.getConstant(identifier);
			} else if (stack.containsVariable(identifier)) {
				result = stack.getVariable(identifier);
			} else {
				result = null;
			}
			return result;
		} catch(UndeclaredIdentifierException annotatedImpossibleException) {
			// Each getter runs only after its own contains check has succeeded, so an
			// undeclared-identifier failure here becomes an unchecked RuntimeException.
			throw new RuntimeException();
		}
	}
	
	@Override
	public void log(String msg) {
		this.env.log(msg);
	}
	
	public ModuleBuilder moduleBuilder() {
		return this.module;
	}
	
	public ParsingHelper parseHelper() {
		return this.parseHelper;
	}
	
	public Stack stack() {
		return this.stack;
	}
	
	public Parser<Statement> statementParser() {
		return this.topLevelParser.getStatementParser();
	}
	
	public Parser<Statement> topLevelParser() {
		return this.topLevelParser;
	}

	public final JBasicValueParser typeParser() {
		return typeParser;
	}
	
	@Override
	public void warning(String msg) {
		this.env.warning(msg);
	}
}
