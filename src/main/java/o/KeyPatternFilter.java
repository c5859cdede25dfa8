/*
 * Record filter mapping property keys to regex patterns; a record passes only when no property
 * value, stringified, matches its key's pattern.
 */
package o;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

@Deprecated
public abstract class KeyPatternFilter implements RecordFilter {
    private Map<String, Pattern> patterns = new HashMap<String, Pattern>();

    // Rejects the record if any property matches the pattern registered for its key.
    @Override
    public final boolean isAllowed(PropertyRecord record) {
        Iterator iterator = this.patterns.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Object value = record.data.getProperties().get(entry.getKey());
            // Absent keys and null values are skipped, so they never reject a record.
            if (value != null) {
                String text = String.valueOf(value);
                Pattern pattern = (Pattern)entry.getValue();
                // matches() needs the whole string to match, so "a.*" rejects "abc" but not
                // "xabc".
                if (pattern.matcher(text).matches()) {
                    return false;
                }
            }
        }
        // An empty pattern map lets every record through.
        return true;
    }
}
