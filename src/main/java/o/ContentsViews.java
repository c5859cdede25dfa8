/*
 * Holds five public image views and the listener that click handlers such as SearchClickListener
 * forward actions to.
 */
package o;

import android.widget.ImageView;

public class ContentsViews implements ContentsListener {
   public ImageView firstImage;
   public ImageView fourthImage;
   Listener listener;
   public ImageView secondImage;
   public ImageView thirdImage;
   public ImageView fifthImage;

   public ContentsViews(Listener listener) {
      this.listener = listener;
   }
}
