/*
 * Immutable floating-point value, defaulting to 0, reported as TYPES.DOUBLE_TYPE.
 */
package com.syrizo.interpret.type;

public final class DOUBLE extends NUMBER<DOUBLE> {
    private static final long serialVersionUID = 8745080286559897204L;

    private final double value;

    public DOUBLE() {
        this.value = 0;
    }

    public DOUBLE(double value) {
        this.value = value;
    }

    @Override
    public String describe() {
        return String.valueOf(value);
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public boolean equalsImpl(DOUBLE t) {
        // This is a plain == comparison: NaN never equals itself, and 0.0 equals -0.0.
        if (t.value == value) {
            return true;
        }
        return false;
    }

    @Override
    public TYPE<? extends DOUBLE> getValueType() {
        return TYPES.DOUBLE_TYPE;
    }

    @Override
    public int intValue() {
        // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
        return (int)value;
    }
}
