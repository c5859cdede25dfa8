package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field of an activation form (tagged with its field id). */
public class ActivationEditText extends AppCompatEditText {
    public ActivationEditText(Context context) {
        super(context);
    }

    public ActivationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
