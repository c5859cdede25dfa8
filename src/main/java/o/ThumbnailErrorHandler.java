/*
 * Shared stateless error consumer that logs a warning through PdfLog when invalidating an image
 * thumbnail fails; the accepted object must be a Throwable or null.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class ThumbnailErrorHandler implements ErrorConsumer {
   public static final ThumbnailErrorHandler INSTANCE = new ThumbnailErrorHandler();

   @Override
   public final void accept(Object error) {
      PdfLog.w("", (Throwable)error, "Failed to invalidate the image thumbnail.");
   }

   private ThumbnailErrorHandler() {
   }
}
