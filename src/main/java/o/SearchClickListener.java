/*
 * Forwards a click to onSearchClicked on the listener held by the given ContentsViews, reading
 * that listener at click time.
 */
package o;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
   private ContentsViews views;

   public SearchClickListener(ContentsViews views) {
      this.views = views;
   }

   @Override
   public final void onClick(View view) {
      this.views.listener.onSearchClicked();
   }
}
