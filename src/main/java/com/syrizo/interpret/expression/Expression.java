/*
 * Combines a fixed list of operand values with one binary operator as a left fold. Evaluation
 * computes the first operand, then folds each following operand into the running result through
 * the operator. The description is built the same way, placing the operator's text between operand
 * descriptions. The result type is derived from all operand types on first request and then cached
 * on the instance.
 */
package com.syrizo.interpret.expression;

import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

import java.util.ArrayList;
import java.util.Collection;

/** A {@link Value} based on a number of {@linkplain Value values} and an {@link Operator}.
 * Each value is evaluated and the operator is used to compute the final value.
 *
 * @param <VAL>
 *            Type of the evaluated result.
 */
public final class Expression<VAL extends DATA> implements Value<VAL> {
	private static final long serialVersionUID = -4949326201753148632L;
	private final Operator<VAL, VAL> operation;
    private TYPE<? extends VAL> resultType = null;
    private final Collection<? extends Value<? extends VAL>> values;

    public Expression(final Operator<VAL, VAL> operation, final Collection<? extends Value<? extends VAL>> values) {
        this.operation = operation;
        this.values = values;
    }

    @Override
    public String describe() {
        // Stays null when there are no operands; operands described as "1", "2", "3" with operator
        // "-" give "1-2-3", with no spacing added.
        String res = null;
        for (final Value<?> value : values) {
            if (res == null) {
                res = value.describe();
            } else {
                res += operation.describe() + value.describe();
            }
        }
        return res;
    }

    @Override
    public VAL evaluate(final RuntimeEnv env) throws EvaluationException {
        // With no operands the loop never runs and null is returned.
        VAL result = null;
        boolean first = true;
        for (final Value<? extends VAL> value : values) {
            if (first) {
                result = value.evaluate(env);
                first = false;
            } else {
                // Left-associative: operands a, b, c give op(op(a, b), c), so subtraction yields
                // (a-b)-c.
                result = operation.operation(result, value.evaluate(env));
            }
        }
        return result;
    }

    @Override
    public TYPE<? extends VAL> getValueType() {
        // A null type from the operator is not kept, so it is recomputed on every call.
        if (resultType != null) {
            return resultType;
        }
        final ArrayList<TYPE<? extends VAL>> types = new ArrayList<TYPE<? extends VAL>>(values.size());
        for (final Value<? extends VAL> v : values) {
            types.add(v.getValueType());
        }
        return resultType = operation.resultType(types);
    }
}
