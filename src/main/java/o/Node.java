/*
 * Record filled by key with string or number values, closed with finish, and reached through its
 * Reference.
 */
package o;

public interface Node {

    Node put(String key, String value);

    Node put(String key, Number value);

    void finish();

    Reference reference();

}
