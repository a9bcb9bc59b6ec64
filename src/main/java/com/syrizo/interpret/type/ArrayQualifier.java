/*
 * Qualifier that reads or writes one element of an array value, such as a[i, j]. Its index
 * expressions are kept unevaluated and computed against the runtime environment on every get and
 * set, so changes to index variables take effect on each access; any chained qualifier runs first
 * to reach the array.
 */
package com.syrizo.interpret.type;

import com.syrizo.interpret.expression.EvaluationException;
import com.syrizo.interpret.expression.RuntimeEnv;
import com.syrizo.interpret.expression.Value;

import java.util.ArrayList;
import java.util.List;

public final class ArrayQualifier extends ChainQualifier<ARRAY<DATA>> {
    private static final long serialVersionUID = 1078988802944935701L;

    private final ARRAY_TYPE<? extends DATA>arrayType;
    // Expressions will be resolved each time we getting from the array
    private final List<Value<INTEGER>> indexes;

    public ArrayQualifier(ARRAY_TYPE<? extends DATA>arrayType, List<Value<INTEGER>> indexes, Qualifier chained) {
        super(chained);
        this.arrayType = arrayType;
        this.indexes = indexes;
    }

    @Override
    public String describe() {
        // Index descriptions are comma-separated with no spaces, e.g. "[i,j]".
        String res = "[";
        for (int i = 0; i < indexes.size(); i++) {
            res += indexes.get(i).describe();
            if (i < indexes.size() - 1) {
                res += ",";
            }
        }
        res += "]";
        return res;
    }

    @Override
    protected DATA getChained(RuntimeEnv env, ARRAY<DATA> unqualified)
            throws EvaluationException {
        // Indexes are evaluated afresh on each read, just before the element lookup.
        return unqualified.getElement(evaluateIndexes(env));
    }

    private List<Integer> evaluateIndexes(RuntimeEnv env)
            throws EvaluationException
    {
        List<Integer> evaluated = new ArrayList<Integer>(indexes.size());
        for (Value<INTEGER> index: indexes) {
            // Each expression yields an INTEGER, and intValue takes its plain int.
            evaluated.add(index.evaluate(env).intValue());
        }
        return evaluated;
    }

    @Override
    public TYPE<? extends DATA> getQualifiedType() {
        // The qualified expression has the array's element type, not the array type.
        return arrayType.getElementType();
    }

    @Override
    protected void setChained(RuntimeEnv env, ARRAY<DATA> unqualified, DATA data)
            throws EvaluationException
    {
        // The write goes into the array obtained for this access, so the change happens in place
        // rather than by assigning a new array.
        unqualified.setElement(evaluateIndexes(env), data);
    }

}
