/*
 * Renders Mustache templates against data, compiling each distinct template string once and
 * caching the compiled form in a concurrent map keyed by the template text. Overloads build the
 * data from a single key/value pair or from an empty RenderValues. renderMap walks nested maps and
 * collections, rendering both keys and string values. Rendering failures are logged and yield an
 * empty string rather than an exception.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TemplateRenderer {
    private static final String TAG = "MustacheHelper";
    /**
     * Keyed by the full template text, with no eviction; 500 is only the initial capacity.
     */
    private static ConcurrentMap<String, Template> templateCache = new ConcurrentHashMap(500);

    public static String render(String template, Object data) {
        // The DoNotRenderValues marker returns the template text untouched, and this check runs
        // before the empty check, so even null comes back as null.
        if (data == DoNotRenderValues.INSTANCE) {
            return template;
        }
        Template m;
        try {
            if (TextUtils.isEmpty(template)) {
                return "";
            }
            // If two threads miss at the same time, both compile the template and the later put
            // wins; both compiled forms come from the same text.
            if (!templateCache.containsKey(template)) {
                Mustache.Compiler compiler = Mustache.compiler();
                // defaultValue("") makes missing or null variables render as empty strings instead
                // of failing; for example, "Hi {{name}}" with no name gives "Hi ".
                m = compiler.defaultValue("").compile(template);
                templateCache.put(template, m);
            } else {
                m = templateCache.get(template);
            }
            return m.execute(data);
        } catch (Exception e) {
            Logger.log(TAG, "Failed to execute template:" + template + " error: " + e.getMessage());
            return "";
        }
    }

    /** A NavDoc text (title, image, tap target) with its templates filled from values (o.ToolbarHelper). */
    public static String resolve(String text, Object values) {
        return render(text, values);
    }

    public static String render(String template) {
        return render(template, new RenderValues());
    }

    public static String render(String template, String key, String value) {
        Map<String, Object> map = new RenderValues();
        map.put(key, value);
        return render(template, map);
    }

    public static String render(String toBeRendered, Map<String, Object> data, RenderValues renderValues) {
        // toBeRendered is a key into data, and the value found under it is what gets rendered as
        // the template; a missing key renders as "".
        Object obj = data.get(toBeRendered);
        if (obj == null) {
            obj = "";
        }
        return render(obj.toString(), renderValues);
    }

    public static Map<String, Object> renderMap(Map<String, Object> mapToBeRendered, Object data) {
        Map<String, Object> returnMap = new LinkedHashMap(mapToBeRendered.size());
        for (Map.Entry<String, Object> entry : mapToBeRendered.entrySet()) {
            // Keys are rendered as templates too, so two keys that render to the same text
            // collapse into one entry, with the later one winning.
            returnMap.put(render(entry.getKey(), data), renderValue(entry.getValue(), data));
        }
        return returnMap;
    }

    private static Object renderValue(Object valueToBeRendered, Object data) {
        if (valueToBeRendered instanceof Map) {
            return renderMap((Map) valueToBeRendered, data);
        }
        if (valueToBeRendered instanceof Collection) {
            return renderCollection((Collection) valueToBeRendered, data);
        }
        // A null value becomes an empty string after rendering; other non-string values, such as
        // numbers, pass through unchanged.
        if ((valueToBeRendered instanceof String) || valueToBeRendered == null) {
            return render(valueToBeRendered == null ? "" : (String) valueToBeRendered, data);
        }
        return valueToBeRendered;
    }

    private static Object renderCollection(Collection<Object> collectionToBeRendered, Object data) {
        List<Object> returnCollection = new ArrayList(collectionToBeRendered.size());
        for (Object toBeRendered : collectionToBeRendered) {
            returnCollection.add(renderValue(toBeRendered, data));
        }
        return returnCollection;
    }
}
