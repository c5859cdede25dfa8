/*
 * Adapts an ActionHandler to View.OnClickListener: each click passes the stored handler to the
 * static ActionHandler.dispatch.
 */
package o;

import android.view.View;

public final class HandlerClickListener implements View.OnClickListener {
   private ActionHandler handler;

   public HandlerClickListener(ActionHandler delegatee) {
      this.handler = delegatee;
   }

   @Override
   public final void onClick(View view) {
      ActionHandler.dispatch(this.handler);
   }
}
