/*
 * Read-only string-keyed map of values, with a shared empty instance and a copy factory that
 * builds a new map from another instance's entries.
 */
package o;

import android.util.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Options {
  private static final Options EMPTY = new Options(new ArrayMap());
  protected final Map<String, Object> values;

  protected Options(Map<String, Object> values) {
    this.values = values;
  }

  public static Options empty() {
    return EMPTY;
  }

  public static Options copyOf(Options menu) {
    Map newValues = new ArrayMap();
    Iterator keyIterator = menu.values.keySet().iterator();

    while(keyIterator.hasNext()) {
      String id = (String)keyIterator.next();
      // Entries are copied by reference, so the copy has its own map but shares the value objects.
      newValues.put(id, menu.values.get(id));
    }

    return new Options(newValues);
  }

  public final Object get(String id) {
    return this.values.get(id);
  }

  public final Set<String> keys() {
    // Returns the map's own key set rather than a copy.
    return this.values.keySet();
  }
}
