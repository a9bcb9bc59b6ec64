/*
 * Base for qualifiers that can be stacked. An optional delegate qualifier first resolves the
 * incoming value, and the subclass then applies its own step to that result through getChained or
 * setChained.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;

public abstract class ChainQualifier<FROM extends DATA> implements Qualifier {
    private static final long serialVersionUID = 1316272410123767469L;

    private final Qualifier delegate;

    protected ChainQualifier(Qualifier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final DATA get(RuntimeEnv env, DATA unqualified) throws EvaluationException {
        if (delegate != null) {
            // e.g. if the delegate yields an array, this step then works on that array rather than
            // on the original value.
            FROM qv = (FROM) delegate.get(env, unqualified);
            return getChained(env, qv);
        } else {
            return getChained(env, (FROM)unqualified);
        }
    }

    protected abstract DATA getChained(RuntimeEnv env, FROM unqualified) throws EvaluationException;

    @Override
    public final void set(RuntimeEnv env, DATA unqualified, DATA data) throws EvaluationException {
        if (delegate != null) {
            // Even for writes the delegate is only read: its result is the container that
            // setChained modifies in place, while the value above it is never reassigned.
            FROM chained = (FROM) delegate.get(env, unqualified);
            setChained(env, chained, data);
        } else {
            setChained(env, (FROM)unqualified, data);
        }
    }

    protected abstract void setChained(RuntimeEnv env, FROM unqualified, DATA data)
            throws EvaluationException;

    @Override
    public String toString() {
        return describe();
    }
}
