/*
 * Extends KeyValueStore with writes. A store is built either empty or as a copy of another store's
 * entries, and in both cases it is backed by a new ArrayMap.
 */
package app;

import android.util.ArrayMap;

import java.util.Map;

public final class MutableKeyValueStore extends KeyValueStore {
   public final void putAll(KeyValueStore inVal) {
      // If either backing map is null, the merge is skipped without error. On duplicate keys, the
      // values from inVal overwrite existing ones.
      if (this.values != null && inVal.values != null) {
         this.values.putAll(inVal.values);
      }

   }

   public final void put(String key, Object value) {
      this.values.put(key, value);
   }

   private MutableKeyValueStore(Map<String, Object> value) {
      super(value);
   }

   public static MutableKeyValueStore copyOf(KeyValueStore in) {
      Map<String, Object> out = new ArrayMap<>();

      // Only the map is new; the values are the same object references as in the source store.
      for (String key : in.keys()) {
         out.put(key, in.get(key));
      }

      return new MutableKeyValueStore(out);
   }

   public static MutableKeyValueStore create() {
      return new MutableKeyValueStore(new ArrayMap<>());
   }
}
