/*
 * A ThrowingRunnable that asks the system media scanner to scan one file by broadcasting a scan
 * intent that carries the file's Uri as its data.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MediaScannerTask implements ThrowingRunnable {
   private Uri uri;
   private Context context;

   public final void run() {
      Uri fileUri = this.uri;
      Context appContext = this.context;
      // This is the action string of Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, and the scanner takes
      // the file location from the intent data set below.
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(fileUri);
      appContext.sendBroadcast(intent);
   }

   public MediaScannerTask(Uri uri, Context context) {
      this.uri = uri;
      this.context = context;
   }
}
