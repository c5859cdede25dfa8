/*
 * Runnable that, when run, snaps the holder's itemView to hidden, flattened, half-width and pushed
 * down, then animates it back to full size, opacity and position over 250 ms.
 */
package o;

import android.view.View;

public final class ItemShowAnimation implements Runnable {
   private ToolbarItemHolder holder;

   // Pops the item in from below the container, growing from its bottom-right corner.
   @Override
   public final void run() {
      ToolbarItemHolder holder = this.holder;

      holder.itemView.setVisibility(0);
      holder.itemView.setScaleY(0.0F);
      holder.itemView.setScaleX(0.5F);
      holder.itemView.setAlpha(0.0F);
      // Starts one full container height below, so a 120 px container makes the item rise 120 px
      // into place.
      holder.itemView.setTranslationY(holder.container.getHeight());
      View view = holder.itemView;
      view.setPivotY(view.getHeight());
      view = holder.itemView;
      view.setPivotX(view.getWidth());
      holder.itemView.animate().setDuration(250L).scaleY(1.0F).scaleX(1.0F).alpha(1.0F).translationY(0.0F).withStartAction(null).withEndAction(null);
   }

   public ItemShowAnimation(ToolbarItemHolder holder) {
      this.holder = holder;
   }
}
