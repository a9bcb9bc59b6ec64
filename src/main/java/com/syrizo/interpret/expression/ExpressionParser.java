package com.syrizo.interpret.expression;

import com.syrizo.interpret.parse.ParseEnv;
import com.syrizo.interpret.parse.ParseException;
import com.syrizo.interpret.parse.Parser;
import com.syrizo.interpret.parse.Scanner;
import com.syrizo.interpret.token.MultiToken;
import com.syrizo.interpret.token.Token;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.ArrayList;
import java.util.Arrays;

/** A {@link RefinedValueParser} which parse expressions formed by the given operation
 * chained with values compatible with the resulting {@link TYPE type}.
 *
 * @param <VAL>
 *            The resulting value type.
 * @see RefinedValueParser
 */
public abstract class ExpressionParser<VAL extends DATA> extends RefinedValueParser<VAL> {
    private final MultiToken operations;

    public ExpressionParser(final TYPE<VAL> valueClass, final Parser<? extends Value> subparser,
    	final Token... operations) {
        super(valueClass, subparser);
        this.operations = new MultiToken(Arrays.asList(operations));
    }

    private Value<VAL> createExpressionMatch(final Operator<VAL, VAL> operation, final Value<VAL> left, final Value<VAL> right) {
    	final ArrayList<Value<VAL>> values = new ArrayList<Value<VAL>>();
    	values.add(left);
    	values.add(right);
        return new Expression<VAL>(operation, values);
    }

    /** Method that provide the {@link Operator} for each kind of operation specified
     *  in the {@link ExpressionParser#ExpressionParser(TYPE,Parser,Token[])} constructor.
     *
     * @param operationToken
     *            Representation of an operation.
     * @return The operation.
     */
    protected abstract Operator<VAL, VAL> getOperator(Token operationToken);

    @Override
    public final Value parse(final Scanner scanner, final ParseEnv env) throws ParseException {
    	final Value leftValue = super.seekCompatibleMatch(scanner, env);
    	Value<VAL> left = super.castIfValueCompatible(leftValue);
        if (left == null) {
        	return leftValue;
        }
        for (;;) {
            final Token operation = operations.matchAdvance(scanner);
            if (operation == null) {
                break;
            }

            final Value<VAL> right = super.requireCompatibleValue(scanner, env);

            left = createExpressionMatch(getOperator(operation), left, right);
        }
        return left;
    }
}
