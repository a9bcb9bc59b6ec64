/*
 * Immutable boolean value of the interpreted language, defaulting to false; TRUE and FALSE are
 * shared instances. Equality compares the wrapped flag, and its type is TYPES.BOOLEAN_TYPE.
 */
package com.syrizo.interpret.type;

public final class BOOLEAN extends PRIMITIVE<BOOLEAN> {

    private static final long serialVersionUID = -9125723566770799118L;

    public static final BOOLEAN FALSE = new BOOLEAN(false);
    public static final BOOLEAN TRUE  = new BOOLEAN(true);

    private final boolean value;

    /**
     * The no-argument constructor yields false, the default for a freshly created value.
     */
    public BOOLEAN() {
        this.value = false;
    }

    public BOOLEAN(boolean value) {
        this.value = value;
    }

    public boolean booleanValue() {
        return value;
    }

    @Override
    public String describe() {
        return String.valueOf(value);
    }

    @Override
    public boolean equalsImpl(BOOLEAN t) {
        if (t.value == value) {
            return true;
        }
        return false;
    }

    @Override
    public TYPE<? extends BOOLEAN> getValueType() {
        return TYPES.BOOLEAN_TYPE;
    }
}
