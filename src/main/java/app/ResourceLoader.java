/*
 * Static wrappers that delegate lookups of color state lists and drawables by resource id to
 * AndroidX AppCompatResources.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
   public static ColorStateList getColorStateList(Context context, int id) {
      return androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, id);
   }

   public static Drawable getDrawable(Context context, int id) {
      return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
   }
}
