/*
 * A sequence of string name/value pairs that callers walk as map entries.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public interface Headers extends Iterable<Map.Entry<String, String>> {
    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
