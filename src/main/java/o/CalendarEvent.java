package o;

/** Tracked when an event is handed to the device calendar (nativecalendar). */
public final class CalendarEvent extends AnalyticsEvent {
    public CalendarEvent() {
        super("add_to_calendar_evt");
    }
}
