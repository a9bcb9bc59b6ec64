/*
 * Holds the text an operator reports from describe(), fixed once at construction, so subclasses
 * supply only the computation and the result type.
 */
package com.syrizo.interpret.expression;

import com.syrizo.interpret.type.DATA;

/** Skeletal implementation of an {@link Operator}. 
 */
public abstract class AbstractOperator<VAL extends DATA, ARG extends DATA> implements Operator<VAL, ARG> {
    private static final long serialVersionUID = 1L;

    private final String description;

    public AbstractOperator(final String description) {
        this.description = description;
    }

    @Override
    public final String describe() {
        return description;
    }
}
