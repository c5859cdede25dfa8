/*
 * Forwards each event name and bundle to the wrapped EventLogger, always adding the fixed first
 * argument "clx".
 */
package app;

import android.os.Bundle;

public final class EventForwarder implements EventSink {
   final EventLogger callback;

   public EventForwarder(EventLogger callback) {
      this.callback = callback;
   }

   @Override
   public final void onEvent(String name, Bundle params) {
      this.callback.logEvent("clx", name, params);
   }
}
