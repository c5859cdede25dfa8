/*
 * Stateless shared click listener that dismisses the dialog whose button was clicked.
 */
package o;

import android.content.DialogInterface;

public final class JsonParser$NumberType implements DialogInterface.OnClickListener {

   public static final JsonParser$NumberType INSTANCE = new JsonParser$NumberType();


   /**
    * Private, so INSTANCE is the only instance.
    */
   private JsonParser$NumberType() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      JsonParser$Feature.dismissDialog(dialog);
   }
}
