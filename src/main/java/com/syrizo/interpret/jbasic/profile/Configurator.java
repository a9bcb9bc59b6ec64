package com.syrizo.interpret.jbasic.profile;

import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.jbasic.lang.DeclarationException;
import com.syrizo.interpret.jbasic.lang.ModuleBuilder;
import com.syrizo.interpret.jbasic.statement.Statement;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.token.TokenContainer;
import com.syrizo.interpret.type.DATA;

/**
 * Configuration hook of a JBasic instance, exposing its internals so that the
 * instance can be configured to specific needs.
 */
public interface Configurator {
    /**
     * Allow global module to be enhanced before the parse stage begins.
     * 
     * @param builder module capable of sponsoring parsed elements
     * @throws DeclarationException
     *             if any of the global elements have a problem
     */
    void prepareModule(ModuleBuilder builder) throws DeclarationException;

    /**
     * Allow to make changes to the accepted tokens.
     * 
     * @param tokens
     *            the token container to add the supported tokens to
     */
    void addTokens(TokenContainer tokens);

    /**
     * Allow for the statement translation set to be changed. The statements are
     * used during the parse stage.
     * 
     * @param statements
     *            the translation set
     */
    void addStatementParsers(ChoiceParser<Statement> statements);

    /**
     * Allow the parsers that produce Value translation set to be configured.
     * The parsers are used during the parse stage.
     * 
     * @param values
     *            the translation set
     */
    void addTypeValueParsers(ChoiceParser<Value<? extends DATA>> values);

    /**
     * Indicates that identifiers, e.g. variable and type names, are case
     * sensitive if true.
     * 
     * @return true if case sensitive
     */
    boolean identifiersCaseSensitive();

    /**
     * @return the language constants of this configuration
     */
    LangConstants getLangConstants();

}
