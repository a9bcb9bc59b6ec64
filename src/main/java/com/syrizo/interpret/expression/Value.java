package com.syrizo.interpret.expression;

import com.syrizo.interpret.parse.Match;
import com.syrizo.interpret.type.DATA;
import com.syrizo.interpret.type.TYPE;

/** Part of an expression which can be {@linkplain Value#evaluate(RuntimeEnv) evaluated} in a specific environment to a value.
 * The value is of a specific {@link DATA data type}.
 *
 * @param <VAL>
 *            Type to which the expression evaluate.
 */
public interface Value<VAL extends DATA> extends Match {
    /** Evaluate the expression in the specified environment.
     *
     * @param env The environment in which the evaluation takes place.
     * @return The value.
     * @throws EvaluationException If evaluation breaks some constraints specific to the {@link #getValueType() value type}.
     */
    VAL evaluate(RuntimeEnv env) throws EvaluationException;

    /** Retrieve the type of the value for evaluation.
     *
     * @return The expected type of value.
     */
    TYPE<? extends VAL> getValueType();
}
