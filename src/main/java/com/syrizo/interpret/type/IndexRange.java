/*
 * Inclusive bound pair for one array dimension, e.g. 1 TO 5, with translation from a source index
 * to a zero-based offset.
 */
package com.syrizo.interpret.type;

import java.io.Serializable;

public final class IndexRange implements Serializable {
    private static final long serialVersionUID = -659437743897496387L;

    private final int low;
    private final int high;

    public IndexRange() {
        // The default range is empty: size is 0, translate rejects every index, and toString
        // yields "".
        this.low = 0;
        this.high = -1;
    }

    public IndexRange(int low, int high) {
        if (low > high) {
            throw new IllegalArgumentException("low > high");
        }
        this.low = low;
        this.high = high;
    }

    public int translate(int index) {
        if ((index < low) || (index > high))
            throw new IndexOutOfBoundsException("Index "+ index +" is out of bounds: "+ this);
        // e.g. for 1 TO 5, index 3 becomes 2, while 0 or 6 throws.
        return index - low;
    }

    public int size() {
        return high - low + 1;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IndexRange) {
            return ((IndexRange)obj).low == low && ((IndexRange)obj).high == high;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // + binds tighter than <<, so this is (high + low) << 16; e.g. 1 TO 3 gives 4 << 16 =
        // 262144.
        return high + low << 16;
    }

    @Override
    public String toString() {
        if (low > high) {
            return "";
        } else {
            return String.valueOf(low).concat(" TO ").concat(String.valueOf(high));
        }
    }
}
