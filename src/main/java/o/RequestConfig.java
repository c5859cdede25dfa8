/*
 * Class with no fields; the five-argument constructor delegates to the empty one and stores
 * nothing.
 */
package o;

public final class RequestConfig {

    public RequestConfig() {
    }

    public RequestConfig(String id, String url, String table, String type, boolean enabled) {
        this();
    }

}
