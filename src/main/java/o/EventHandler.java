/*
 * Contract for handlers that expose a numeric code and a name, and handle an event.
 */
package o;

public interface EventHandler {
    int getCode();

    void handle(EventInfo eventInfo);

    String getName();
}
