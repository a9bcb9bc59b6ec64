/*
 * Immutable 32-bit integer value, defaulting to 0, reported as TYPES.INTEGER_TYPE.
 */
package com.syrizo.interpret.type;

public final class INTEGER extends NUMBER<INTEGER> {
    private static final long serialVersionUID = -2753222211666265908L;

    private final int value;

    public INTEGER() {
        this.value = 0;
    }

    public INTEGER(int value) {
        this.value = value;
    }

    @Override
    public String describe() {
        return String.valueOf(value);
    }

    @Override
    public double doubleValue() {
        // Widening to double is exact for every int value.
        return value;
    }

    @Override
    public boolean equalsImpl(INTEGER t) {
        if (t.value == value) {
            return true;
        }
        return false;
    }

    @Override
    public TYPE<? extends INTEGER> getValueType() {
        return TYPES.INTEGER_TYPE;
    }

    @Override
    public int intValue() {
        return value;
    }
}
