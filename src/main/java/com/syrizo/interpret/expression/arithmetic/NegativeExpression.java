package com.syrizo.interpret.expression.arithmetic;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.interpret.type.DOUBLE;
import com.syrizo.interpret.type.INTEGER;
import com.syrizo.interpret.type.NUMBER;
import com.syrizo.interpret.type.TYPE;
import com.syrizo.interpret.type.TYPES;

/** A negative expression. There are mainly two uses of this match: one to signify a negative number value (e.g. -8) or a full
 * expression (e.g. -(3+7)). Each match simply negates the value of its sub-expression.
 */
public final class NegativeExpression implements Value<NUMBER> {
    private static final long serialVersionUID = 4375675944510300103L;
    private final Value<? extends NUMBER> negated;

	/** Sole constructor.
	 * @param negated The negated expression.
	 */
	public NegativeExpression(final Value<? extends NUMBER> negated) {
		this.negated = negated;
	}

    @Override
    public String describe() {
        return ArithmeticTokens.MINUS.describe() + negated.describe();
    }

    @Override
    public NUMBER evaluate(final RuntimeEnv env) throws EvaluationException {
        if (TYPES.INTEGER_TYPE.isAssignableFrom(negated.getValueType())) {
            return new INTEGER(-negated.evaluate(env).intValue());
        } else if (TYPES.DOUBLE_TYPE.isAssignableFrom(negated.getValueType())) {
            return new DOUBLE(-negated.evaluate(env).doubleValue());
        } else {
            throw new IllegalArgumentException("Unknown value type");
        }
    }

    @Override
    public TYPE<? extends NUMBER> getValueType() {
        return negated.getValueType();
    }
}
