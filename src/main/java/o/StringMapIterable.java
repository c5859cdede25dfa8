package o;

import java.util.Iterator;
import java.util.Map;

/**
 * Exposes a String-to-String map as an EntryIterable by returning the map's own entry-set
 * iterator. The entries are not copied, so later changes to the map show through.
 */
public final class StringMapIterable implements EntryIterable {
    private Map<String, String> map;

    public StringMapIterable(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {
        return this.map.entrySet().iterator();
    }
}
