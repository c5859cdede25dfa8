/*
 * Contract for an item that supplies its view and binds text and an enabled state to a view.
 */
package o;

import android.view.View;

public interface JsonProcessingException {

   void apply(getCurrentIndex index);

   View getView();

   void bindView(View view, String text, boolean enabled);
}
