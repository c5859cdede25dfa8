package common;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Map;

import o.PrireRoUri;

/**
 * Builds a {@link PrireRoFunction} from a target string ({@code prirero://<action>?<json>}, or any
 * other URI for the system) or from an action map {@code {"method": <action>, "params": {...}}}.
 */
public final class FunctionFactory {

    private final PrireRoUri uri;

    private FunctionFactory(PrireRoUri uri) {
        this.uri = uri;
    }

    public static FunctionFactory fromString(String target, boolean beforeStart) {
        PrireRoUri uri = PrireRoUri.parse(target);
        uri.beforeStart = beforeStart;
        return new FunctionFactory(uri);
    }

    public static FunctionFactory fromMap(Map<String, Object> action) {
        PrireRoUri uri = new PrireRoUri();
        uri.scheme = "prirero";
        uri.action = (String) action.get("method");
        uri.params = (Map<String, Object>) action.get("params");
        return new FunctionFactory(uri);
    }

    public PrireRoFunction build() {
        return PrireRoFunction.create(uri);
    }
}
