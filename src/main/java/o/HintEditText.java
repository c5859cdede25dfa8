/*
 * Adds nothing to AppCompatEditText; both constructors pass straight through, the attribute one
 * serving layout inflation.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Edit field of the hint edit-text block. */
public class HintEditText extends AppCompatEditText {
    public HintEditText(Context context) {
        super(context);
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
