/*
 * Callback receiving the View that is shown, through onShow, or hidden, through onHide.
 */
package o;

import android.view.View;

public interface VisibilityCallback {
    void onShow(View view);
    void onHide(View view);
}
