/*
 * Sorts each reload intent into one of four cases, tested in order: a changed document, an in-app
 * notification, a web view notification, or none of these. Subclasses must handle document changes
 * and the fallback case. Named notifications with data go to onNotificationData, which does
 * nothing unless overridden.
 */
package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class NotificationReceiver extends BaseAppReloadReceiver {
   protected abstract void onNotify();

   protected abstract void onDocumentChanged(HashMap<String, Object> document);

   protected void onNotificationData(String name, HashMap<String, Object> data) {
   }

   public void handleReloadIntent(Intent intent) {
      if(this.isDocumentChanged(intent)) {
         HashMap<String, Object> document = this.getChangedDocument(intent);
         this.onDocumentChanged(document);
      } else if(this.isInAppNotificationFired(intent)) {
         String name = this.getInAppNotificationName(intent);
         HashMap<String, Object> data = this.getInAppNotificationData(intent);
         this.onNotificationData(name, data);
      } else if(this.isWebViewNotificationFired(intent)) {
         // Web view notifications reuse the in-app name getter; only the data getter differs.
         String name = this.getInAppNotificationName(intent);
         HashMap<String, Object> data = this.getWebViewNotificationData(intent);
         this.onNotificationData(name, data);
      } else {
         // The fallback for any intent that matches none of the three checks above.
         this.onNotify();
      }
   }
}
