package o;

import android.net.Uri;

import com.prirero.android.functions.PrireRoFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * A function target: {@code <scheme>://<action>?<json params>}. Any other scheme than prirero keeps
 * the whole target in {@link #uri} for the system. A non-JSON payload ({@code prirero://opennav/<id>}
 * or {@code ?<id>}) is the old form: its value is kept under the empty key.
 */
public class PrireRoUri {

    public Uri uri;
    public String scheme;
    public String action;
    public String rawParams;
    public Map<String, Object> params;
    public boolean hasOldUri;
    public boolean beforeStart;
    public boolean withoutUi;

    public static PrireRoUri parse(String target) {
        PrireRoUri result = new PrireRoUri();
        if (target == null) {
            return result;
        }
        target = target.trim();
        result.uri = Uri.parse(target);
        int schemeEnd = target.indexOf("://");
        if (schemeEnd < 0) {
            result.scheme = result.uri.getScheme();
            return result;
        }
        result.scheme = target.substring(0, schemeEnd);
        if (!result.scheme.equalsIgnoreCase("prirero")) {
            return result;
        }
        String rest = target.substring(schemeEnd + 3);
        int split = 0;
        while (split < rest.length() && rest.charAt(split) != '?' && rest.charAt(split) != '/') {
            split++;
        }
        result.action = rest.substring(0, split);
        if (split < rest.length() - 1) {
            String payload = rest.substring(split + 1);
            if (payload.startsWith("{") || payload.startsWith("%7B") || payload.startsWith("%7b")) {
                result.rawParams = payload;
            } else {
                result.hasOldUri = true;
                result.params = new HashMap<>();
                result.params.put("", Uri.decode(payload));
            }
        }
        return result;
    }

    public PrireRoFunction toFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
