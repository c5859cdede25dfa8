/*
 * Stores float arrays in two levels, keyed first by any object and then by a string. getValue
 * reads back only the first element of one array.
 */
package o;

import java.util.HashMap;

public final class KeyframeStore {
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public static final class AttributeIds {
        public static final int[] ATTRIBUTE_IDS = {2130969948, 2130969949};
    }

    public final float getValue(Object t, String str) {
        float[] fArr;
        if (!this.values.containsKey(t)) {
            return Float.NaN;
        }
        HashMap<String, float[]> hashMap = this.values.get(t);
        // A missing outer key, missing inner key, null map or null array each yields NaN. For
        // example, if t maps "x" to {3f, 5f}, "x" gives 3f and "y" gives NaN.
        if (hashMap == null || !hashMap.containsKey(str) || (fArr = hashMap.get(str)) == null) {
            return Float.NaN;
        }
        // A present but zero-length array also yields NaN.
        if (fArr.length > 0) {
            return fArr[0];
        }
        return Float.NaN;
    }
}
