/*
 * Collects Pair elements and splits them into two parallel arrays whose element types come from
 * the key and value classes given at construction.
 */
package unnamed;

import android.util.Pair;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class PairList extends ArrayList {

    private final Class<Object> keyType;
    private final Class<Object> valueType;

    @SuppressWarnings("unchecked")
    public PairList(Class keyJavaType, Class valueJavaType) {
        this.keyType = keyJavaType;
        this.valueType = valueJavaType;
    }

    /**
     * Index i of both arrays holds pair i, so [(a,1),(b,2)] gives [a,b] and [1,2]; an empty list
     * gives two empty arrays.
     */
    public final TaggedHolder toArrays() {
        int n = size();
        Object[] keys = (Object[]) Array.newInstance(keyType, n);
        Object[] vals = (Object[]) Array.newInstance(valueType, n);
        for (int i = 0; i < n; i++) {
            keys[i] = ((Pair) get(i)).first;
            vals[i] = ((Pair) get(i)).second;
        }
        return new TaggedHolder(keys, vals);
    }
}
