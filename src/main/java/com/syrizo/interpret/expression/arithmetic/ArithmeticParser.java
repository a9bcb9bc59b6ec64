/*
 * Assembles a chain of parsers, one per precedence level, and hands all parsing to the outermost
 * one. Each level is built on the level beneath it: powering innermost, then multiplication and
 * division, integer division, modulo, and addition and subtraction outermost, so operators of
 * inner levels group first. The innermost operand is either what the supplied parser matches or a
 * negation.
 */
package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.ExpressionParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ChoiceParser;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.NUMBER;

/** A {@link Parser} which matches every arithmetic expression evaluating to a {@link NUMBER number}.
 * It supports standard operations on numbers with standard precedence rules.
 */
public final class ArithmeticParser implements Parser<Value> {
    private final Parser<Value> delegate;

	public ArithmeticParser(final Parser<? extends Value> parserBelow) {
        final ChoiceParser<Value> possibleArithmNegation = new ChoiceParser<Value>(ArithmeticExpressionParser.ARITHMETIC_EXPRESSION_DESCRIPTION);
        // The negation parser receives the still-empty choice, so a negated operand may itself be
        // a negation; the alternatives are added afterwards because the choice must exist before
        // the parser that refers to it.
        final NegativeExpressionParser negative = new NegativeExpressionParser(possibleArithmNegation);
        possibleArithmNegation.addParser(parserBelow);
        possibleArithmNegation.addParser(negative);
        final ExpressionParser<NUMBER> poweringParser = new ArithmeticExpressionParser(possibleArithmNegation, ArithmeticTokens.POWER);
        final ExpressionParser<NUMBER> multiplicationParser = new ArithmeticExpressionParser(poweringParser, ArithmeticTokens.TIMES, ArithmeticTokens.DIV);
        final ExpressionParser<NUMBER> intDivision = new ArithmeticExpressionParser(multiplicationParser, ArithmeticTokens.DIV_INT);
        final ExpressionParser<NUMBER> modulo = new ArithmeticExpressionParser(intDivision, ArithmeticTokens.MODULO);
        final ExpressionParser<NUMBER> additionParser = new ArithmeticExpressionParser(modulo, ArithmeticTokens.PLUS, ArithmeticTokens.MINUS);
        delegate = additionParser;
    }

    @Override
    public String describe() {
        return ArithmeticExpressionParser.ARITHMETIC_EXPRESSION_DESCRIPTION;
    }

    @Override
    public Value parse(final Scanner scanner, final ParseEnv env) throws ParseException {
    	return delegate.parse(scanner, env);
    }
}
