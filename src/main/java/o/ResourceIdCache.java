/*
 * Looks up static int fields on a given class by name through reflection and caches non-zero
 * results in a concurrent map per class. It also builds prefixed cache keys from file paths by
 * flattening the path.
 */
package o;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceIdCache {
    private static Map<Class<?>, Map<String, Integer>> idCache = new ConcurrentHashMap();

    /**
     * Collects the path components from the leaf upward, joins them root-first with underscores,
     * replaces "-" with "_" and "+" with "plus", and lower-cases; for example, "a/B-c+d.png"
     * becomes "a_b_cplusd.png", and toCacheKey adds the "joda_" prefix.
     */
    private static String normalizePath(String resource) {
        File file = new File(resource);
        List<String> folders = new ArrayList<>();
        do {
            folders.add(file.getName());
            file = file.getParentFile();
        } while (file != null);
        StringBuffer result = new StringBuffer();
        for (int i = folders.size() - 1; i >= 0; i--) {
            if (result.length() > 0) {
                result.append("_");
            }
            result.append((String) folders.get(i));
        }
        return result.toString().replace('-', '_').replace("+", "plus").toLowerCase(Locale.US);
    }

    public static String toCacheKey(String path) {
        StringBuilder sb = new StringBuilder("joda_");
        sb.append(normalizePath(path));
        return sb.toString();
    }

    public static int getId(Class<?> rClass, String keyName) {
        Map<String, Integer> referenceIds;
        if (!idCache.containsKey(rClass)) {
            referenceIds = new ConcurrentHashMap();
            idCache.put(rClass, referenceIds);
        } else {
            referenceIds = (Map) idCache.get(rClass);
        }
        if (referenceIds.containsKey(keyName)) {
            return ((Integer) referenceIds.get(keyName)).intValue();
        }
        int id = 0;
        try {
            // A missing field or any reflection error leaves id at 0. Zero is never cached, so an
            // unknown name is looked up again by reflection on every call.
            id = rClass.getField(keyName).getInt(null);
            if (id != 0) {
                referenceIds.put(keyName, Integer.valueOf(id));
            }
        } catch (Exception e) {
        }
        return id;
    }
}
