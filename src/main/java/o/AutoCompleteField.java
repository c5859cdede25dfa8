package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** Auto-complete input for meeting participants. */
public class AutoCompleteField extends AppCompatAutoCompleteTextView {
    public AutoCompleteField(Context context) {
        super(context);
    }

    public AutoCompleteField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
