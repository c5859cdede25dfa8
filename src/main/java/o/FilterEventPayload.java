package o;

/** The payload of a nav filter analytics event (NavFilterEvent): whether a filter value is set, and the value. */
public final class FilterEventPayload {
    public boolean hasValue;
    public boolean value;
}
