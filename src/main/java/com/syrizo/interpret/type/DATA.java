package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;
import com.syrizo.shared.Description;

import java.io.Serializable;

public abstract class DATA<T extends DATA> implements Description, Serializable, Value<T> {
    private static final long serialVersionUID = 363539982078765158L;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Accepts objects of this class or a subclass, so equalsImpl always receives a castable
        // argument.
        if (getClass().isAssignableFrom(obj.getClass())) {
            return equalsImpl((T)obj);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public final T evaluate(RuntimeEnv env) throws EvaluationException {
        return (T)this;
    }

    /**
     * Compares this object with the specified object for equality.
     *
     * @param t
     *      The object to compare this DATA with.
     * @return
     *      <code>true</code> if the given object is equal to this one,
     *      <code>false</code> otherwise.
     */
    public abstract boolean equalsImpl(T t);

    @Override
    public String toString() {
        return describe();
    }
}
