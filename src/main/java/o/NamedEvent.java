/*
 * Event holding a name and an EventData payload; the one-argument constructor starts with an empty
 * EventProperties, which setType can replace.
 */
package o;

public class NamedEvent implements TrackedEvent {
    /**
     * Jackson writes this field under the key "name".
     */
    @com.fasterxml.jackson.annotation.JsonProperty("name")
    public String eventName;
    public EventData type;

    public NamedEvent(String eventName) {
        this(eventName, new EventProperties());
    }

    public NamedEvent(String eventName, EventProperties propertiesObject) {
        this.eventName = eventName;
        this.type = propertiesObject;
    }

    @Override
    public final EventData getType() {
        return this.type;
    }

    public void setType(EventData type) {
        this.type = type;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }
}
