/*
 * Analytics event named nav_filter_evt whose payload carries the given boolean, marked as present.
 */
package o;

public final class NavFilterEvent extends AnalyticsEvent {
   public NavFilterEvent(boolean value) {
      super("nav_filter_evt");
      FilterEventPayload payload = new FilterEventPayload();
      payload.hasValue = true;
      payload.value = value;
      super.setPayload(payload);
   }
}
