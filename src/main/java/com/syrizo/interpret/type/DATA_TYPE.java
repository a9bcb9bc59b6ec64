/*
 * Base type descriptor for any DATA value; subclasses override the parts that differ. Type
 * identity follows the descriptor's Java class: two descriptors are equal when their classes match
 * exactly, and assignability follows the class hierarchy of the descriptors.
 */
package com.syrizo.interpret.type;

public class DATA_TYPE<D extends DATA> implements TYPE<D> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean areEqual(TYPE other) {
        return getClass().equals(other.getClass());
    }

    @Override
    public boolean canPromote(TYPE toType) {
        return false;
    }

    @Override
    public String describe() {
        return getName();
    }

    @Override
    public String getName() {
        // Reports "DATA", the simple name of the DATA class.
        return DATA.class.getSimpleName();
    }

    @Override
    public boolean isAssignableFrom(TYPE other) {
        if (other == null) {
            return false;
        }
        // e.g. a base DATA_TYPE accepts a descriptor of any subclass, while a subclass descriptor
        // rejects the base one.
        return getClass().isAssignableFrom(other.getClass());
    }

    @Override
    public boolean isInstance(DATA value) {
        // A null value passes this check for every type that uses it.
        if (value == null)
            return true;
        return isAssignableFrom(value.getValueType());
    }

    @Override
    public boolean isQualifiable() {
        return false;
    }

    @Override
    public D newInstance() {
        throw new UnsupportedOperationException();
    }

    @Override
    public <P extends DATA> P promote(D value, TYPE<P> toType) {
        return null;
    }

    @Override
    public String toString() {
        return describe();
    }
}
