/*
 * An EditText that lets the keyboard offer its enter action, by clearing the no-enter-action flag
 * from the editor info that the superclass fills in.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * An EditText that clears {@link EditorInfo#IME_FLAG_NO_ENTER_ACTION} from the IME options.
 */
@Deprecated
public class NoFullscreenEditText extends EditText {

    public NoFullscreenEditText(final Context context) {
        super(context);
    }

    public NoFullscreenEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFullscreenEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        final InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Runs after super has set imeOptions, so the flag stays cleared; the and-not mask leaves
        // every other option bit as it was.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
