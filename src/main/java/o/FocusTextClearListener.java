/*
 * Empties the form controller's input field whenever the watched view loses focus; gaining focus
 * leaves the text as it is.
 */
package o;

import android.view.View;

public final class FocusTextClearListener implements View.OnFocusChangeListener {
    private FormController holder;

    public FocusTextClearListener(FormController controller) {
        this.holder = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FormController controller = this.holder;
        if (!hasFocus) {
            controller.views.inputField.setText("");
        }
    }
}
