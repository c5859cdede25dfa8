/*
 * Application policy that grants only text copy/paste and annotation copy/paste system
 * integration. Every other event is logged as an error with the event and this class's simple
 * name, then denied.
 */
package o;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

public final class JsonProperty extends ApplicationPolicy {

   @Override
   public final boolean hasPermissionForEvent(ApplicationPolicy.PolicyEvent event) {
      ik.a(event, "event");
      switch (event) {
         case TEXT_COPY_PASTE:
         case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
            return true;
         default:
            PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s", event,
                  getClass().getSimpleName());
            return false;
      }
   }
}
