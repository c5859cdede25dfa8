/*
 * An event that gives each new instance its own EventHandler and compares and hashes only by event
 * name. Two events with the same name are therefore equal even though their handlers are different
 * objects.
 */
package o;

import java.util.Objects;

public class NamedHandlerEvent
        extends Event {
    public NamedHandlerEvent(String eventName) {
        super(eventName);
        super.setHandler(new EventHandler());
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof NamedHandlerEvent)) {
            return false;
        } else {
            NamedHandlerEvent thatEvent = (NamedHandlerEvent) that;
            return Objects.equals(eventName, thatEvent.eventName);
        }
    }

    @Override
    public int hashCode() {
        return eventName.hashCode();
    }
}
