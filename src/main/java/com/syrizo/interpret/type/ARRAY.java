/*
 * Holds an interpreter array value as nested Object arrays, one level per dimension, with element
 * instances at the innermost level. The constructor and redim build that nesting from the declared
 * type's dimension ranges through createLists. getElement and setElement pass the given indexes
 * through the declared type, walk to the innermost array with getLastLevelArray, and rethrow
 * IndexOutOfBoundsException as EvaluationException. describe and erase recurse over the same
 * nesting.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.shared.Description;

import java.util.List;
import java.util.Objects;

public final class ARRAY<D extends DATA> extends DATA<ARRAY<D>> {
    private static final long serialVersionUID = 7330143092081329559L;
    private static String describeRecursive(Object[] root) {
        String res = "[";
        for (Object object: root) {
            if (res != "[") {
                res += ",";
            }
            // Inner levels recurse and other entries are cast to Description, so a 2 by 2 array
            // prints as [[a,b],[c,d]].
            if (object.getClass().isArray()) {
                res += describeRecursive((Object[])object);
            } else {
                res += ((Description)object).describe();
            }
        }
        return res + "]";
    }

    private static void eraseRecursive(Object[] root, TYPE elementType) {
        for (int i = 0; i < root.length; i++) {
            // Only leaves are replaced, each with a new default element, so the shape stays the
            // same.
            if (root[i].getClass().isArray()) {
                eraseRecursive((Object[])root[i], elementType);
            } else {
                root[i] = elementType.newInstance();
            }
        }
    }

    private ARRAY_TYPE<D> declaredType;
    private Object[] data;

    public ARRAY(ARRAY_TYPE<D> arrayType) {
        this.declaredType = arrayType;
        // The outermost level is sized by the first dimension range; createLists fills it.
        data = new Object[arrayType.getDimensions().get(0).size()];
        createLists(data, 0);
    }

    /**
     * With dimension sizes 2 and 3, depth 0 puts a new 3-slot array in each of 2 slots, and depth
     * 1 fills those 6 slots with new elements.
     */
    private void createLists(Object[] root, int depth) {
        IndexRange range = declaredType.getDimensions().get(depth);
        for (int i = 0; i < range.size(); i++) {
            if (depth + 1 < declaredType.getDimensions().size()) {
                Object[] nlist = new Object[declaredType.getDimensions().get(depth + 1).size()];
                root[i] = nlist;
                createLists(nlist, depth + 1);
            } else {
                root[i] = declaredType.getElementType().newInstance();
            }
        }
    }

    @Override
    public String describe() {
        return describeRecursive(data);
    }

    @Override
    public boolean equalsImpl(ARRAY<D> t) {
        if (t.data.length != data.length) {
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            // deepEquals compares nested arrays slot by slot, down to equals on the leaf elements.
            if (!Objects.deepEquals(t.data[i], data[i])) {
                return false;
            }
        }
        return true;
    }

    public void erase() {
        eraseRecursive(data, declaredType.getElementType());
    }

    public D getElement(List<Integer> indexes) throws EvaluationException {
        try {
            List<Integer> translated = declaredType.getTranslatedIndexes(indexes);
            Object[] lookup = getLastLevelArray(translated);
            // The last translated index picks the slot inside the innermost array.
            return (D)lookup[translated.get(translated.size() - 1)];
        } catch (IndexOutOfBoundsException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    private Object[] getLastLevelArray(List<Integer> translated) {
        Object[] lookup = data;
        // Walks every index except the last, descending one nesting level per index.
        for (int depth = 0; depth < translated.size() - 1; depth++) {
            lookup = (Object[])lookup[translated.get(depth)];
        }
        return lookup;
    }

    public ARRAY_TYPE<D> getValueType() {
        return declaredType;
    }

    /**
     * Only the dimension ranges may change; the existing contents are discarded and rebuilt as new
     * default elements.
     */
    public void redim(ARRAY_TYPE<D> newType) {
        if (!newType.getElementType().areEqual(declaredType.getElementType())) {
            throw new IllegalArgumentException("Trying to redefine array element type");
        }
        if (newType.getDimensions().size() != declaredType.getDimensions().size()) {
            throw new IllegalArgumentException("Trying to redefine array dimension");
        }
        this.declaredType = newType;
        data = new Object[newType.getDimensions().get(0).size()];
        createLists(data, 0);

    }

    public void setElement(List<Integer> indexes, D element) throws EvaluationException {
        try {
            List<Integer> translated = declaredType.getTranslatedIndexes(indexes);
            Object[] lookup = getLastLevelArray(translated);
            // The slot is overwritten with the given object itself.
            lookup[translated.get(translated.size() - 1)] = element;
        } catch (IndexOutOfBoundsException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

}
