package o;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Activity helpers for the app lock. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Closes the soft keyboard of the activity's focused view before a dialog is shown over it. */
    public static void prepareForDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
