/*
 * After each text change, clears the owning field's error flag and calls onErrorCleared only if an
 * error was set, then redraws so the error colours go away.
 */
package o;

import android.text.Editable;

import com.pspdfkit.internal.un;

final class HintVisibilityWatcher extends un {
    private FloatingHintEditText editText;

    HintVisibilityWatcher(FloatingHintEditText floatingHintEditText) {
        this.editText = floatingHintEditText;
    }

    public final void afterTextChanged(Editable editable) {
        if (this.editText.hasError) {
            this.editText.hasError = false;
            this.editText.postInvalidate();
            if (this.editText.pdfEditTextListener != null) {
                this.editText.pdfEditTextListener.onErrorCleared();
            }
        }
        if (this.editText.pdfEditTextListener != null) {
            FloatingHintEditText.PdfEditTextListener listener = this.editText.pdfEditTextListener;
        }
        // Redraws after every edit, even with no error, so onDraw picks up the current state.
        this.editText.postInvalidate();
    }
}
