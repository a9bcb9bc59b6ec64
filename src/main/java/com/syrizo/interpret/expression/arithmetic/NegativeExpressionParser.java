package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.RefinedValueParser;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPES;

/** {@link RefinedValueParser} for the {@link NegativeExpression negative expression} match.
 */
public final class NegativeExpressionParser extends RefinedValueParser<NUMBER> {
	/** Sole constructor.
	 * 
	 * @param baseParser
	 *      The parser associated with the expression being negated.
	 *      Typically something like a parenthesis or any expression using a
	 *      higher level precedence.
	 */
    public NegativeExpressionParser(final Parser<? extends Value> baseParser) {
        super(TYPES.NUMBER_TYPE, baseParser);
    }

    @Override
    public String describe() {
        return ArithmeticExpressionParser.ARITHMETIC_EXPRESSION_DESCRIPTION;
    }

    @Override
    public Value<NUMBER> parse(final Scanner scanner, final ParseEnv env) throws ParseException {
        if (scanner.matchAdvance(ArithmeticTokens.MINUS) == null) {
            return null;
        } else {
        	final Value<NUMBER> match = super.requireCompatibleValue(scanner, env);
            return new NegativeExpression(match);
        }
    }
}
