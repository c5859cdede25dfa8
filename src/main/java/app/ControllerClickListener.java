/*
 * Adapts a view click into a call to ClickHandler.onButtonClicked, passing the handler given at
 * construction.
 */
package app;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {
   private ClickHandler annotation;

   public ControllerClickListener(ClickHandler out) {
      this.annotation = out;
   }

   public final void onClick(View view) {
      ClickHandler.onButtonClicked(this.annotation);
   }
}
