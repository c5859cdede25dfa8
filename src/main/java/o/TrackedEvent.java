/*
 * Three-argument form builds an "activate_evt" event carrying three strings; the no-argument form
 * builds a bare "export_calendar_evt".
 */
package o;

public final class TrackedEvent extends BaseEvent {
   public TrackedEvent(String first, String second, String third) {
      super("activate_evt");
      this.EventParams.setFirst(first);
      this.EventParams.setSecond(second);
      this.EventParams.setThird(third);
   }

   public TrackedEvent() {
      super("export_calendar_evt");
   }
}
