/*
 * Type descriptor for arrays: an element type plus one IndexRange per dimension, giving each
 * dimension its own lower and upper bound. Equality and assignability look at the element type and
 * the number of dimensions, never the bounds; getTranslatedIndexes maps source-level indexes to
 * zero-based positions, and redim swaps bounds in place without changing the dimension count.
 */
package com.syrizo.interpret.type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ARRAY_TYPE<D extends DATA> extends DATA_TYPE<ARRAY<D>> {
    private static final long serialVersionUID = -5198709842965932445L;
    private final List<IndexRange> dimensions;
    private final TYPE<? extends D> elementType;

    public ARRAY_TYPE() {
        // The no-argument form describes an array of no fixed rank holding any DATA; the cast
        // through raw TYPE fits TYPES.DATA_TYPE into the wildcard element parameter.
        this(Collections.EMPTY_LIST, (TYPE<? extends D>) (TYPE) TYPES.DATA_TYPE);
    }

    public ARRAY_TYPE(List<IndexRange> dimensions, TYPE<? extends D> elementType) {
        // The dimension list is copied so redim can replace entries without touching the caller's
        // list.
        this.dimensions = new ArrayList<IndexRange>(dimensions);
        this.elementType = elementType;
    }

    @Override
    public boolean areEqual(TYPE other) {
        if (other instanceof ARRAY_TYPE) {
            ARRAY_TYPE arrType = (ARRAY_TYPE) other;
            if (!arrType.elementType.areEqual(elementType)) {
                return false;
            }
            // Bounds are ignored: one-dimensional arrays over 1 TO 5 and 0 TO 9 with equal element
            // types are equal.
            return dimensions.size() == arrType.dimensions.size();
        }
        return false;
    }

    @Override
    public String describe() {
        // e.g. dimensions 1 TO 5 and 0 TO 2 append "[1 TO 5, 0 TO 2]" to the element description.
        return elementType.describe() + Arrays.toString(dimensions.toArray());
    }

    public List<IndexRange> getDimensions() {
        return dimensions;
    }

    public final TYPE<? extends D> getElementType() {
        return elementType;
    }

    @Override
    public String getName() {
        return describe();
    }

    public List<Integer> getTranslatedIndexes(List<Integer> indexes) {
        if (indexes.size() != dimensions.size()) {
            throw new IllegalArgumentException("Invalid qualifiers");
        }
        List<Integer> translated = new ArrayList<Integer>(indexes.size());
        // With dimensions 1 TO 5 and 0 TO 2, indexes [3, 2] translate to [2, 2]; an index outside
        // its range throws IndexOutOfBoundsException from IndexRange.translate.
        for (int i = 0; i < indexes.size(); i++) {
            translated.add(dimensions.get(i).translate(indexes.get(i)));
        }
        return translated;
    }

    @Override
    public boolean canPromote(TYPE toType) {
        return false;
    }

    @Override
    public <P extends DATA> P promote(ARRAY<D> value, TYPE<P> toType) {
        return null;
    }

    @Override
    public boolean isAssignableFrom(TYPE other) {
        if (other instanceof ARRAY_TYPE) {
            ARRAY_TYPE arrType = (ARRAY_TYPE)other;
            if (!elementType.isAssignableFrom(arrType.elementType)) {
                return false;
            }
            // A target with no dimensions accepts an array of any rank whose element type fits.
            if (dimensions.size() == 0) {
                return true;
            }
            return dimensions.size() == arrType.dimensions.size();
        }
        return false;
    }

    @Override
    public boolean isInstance(DATA value) {
        return isAssignableFrom(value.getValueType());
    }

    @Override
    public boolean isQualifiable() {
        return true;
    }

    @Override
    public ARRAY<D> newInstance() {
        return new ARRAY<D>(this);
    }

    public void redim(List<IndexRange> newDimenstions) {
        if (newDimenstions.size() != dimensions.size()) {
            throw new IllegalArgumentException("Uncompatible redim");
        }
        // Ranges are replaced position by position in this type's own list, so anything holding
        // this type object, including a list obtained from getDimensions, sees the new bounds.
        for (int i = 0; i < dimensions.size(); i++) {
            dimensions.set(i, newDimenstions.get(i));
        }
    }

}
