/*
 * Listener that receives a string event, optionally with accompanying details.
 */
package o;

public interface NamedEventListener {
    void onEvent(String str);

    void onEvent(String str, EventDetails details);
}
