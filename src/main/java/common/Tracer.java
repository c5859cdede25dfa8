package common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide trace context: the last values the app recorded under each key (for instance the
 * NavDoc class that resolved a navigation), kept for diagnostics and error reports.
 */
public final class Tracer {

    private static final Tracer INSTANCE = new Tracer();

    private final Map<String, Object> values = Collections.synchronizedMap(new LinkedHashMap<>());

    private Tracer() {
    }

    public static Tracer get() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Map<String, Object> snapshot() {
        synchronized (values) {
            return new LinkedHashMap<>(values);
        }
    }
}
