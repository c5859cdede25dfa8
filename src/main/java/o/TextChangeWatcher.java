/*
 * Starts the hint animator when the text goes from empty to non-empty and reverses it on the way
 * back, using hintShown so other edits leave it alone.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class TextChangeWatcher extends un {
    private FloatingHintEditText editText;

    TextChangeWatcher(FloatingHintEditText floatingHintEditText) {
        this.editText = floatingHintEditText;
    }

    public final void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // Typing "a" then "b" starts the animator once; the second edit finds hintShown
            // already true and does nothing.
            if (this.editText.hintShown) {
                this.editText.hintShown = false;
                this.editText.getHintAnimator().reverse();
            }
        } else if (!this.editText.hintShown) {
            this.editText.hintShown = true;
            this.editText.getHintAnimator().start();
        }
    }
}
