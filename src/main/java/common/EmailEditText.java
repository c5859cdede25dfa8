/*
 * An AppCompatEditText for email input with no added behaviour; its two constructors serve
 * creation in code and XML.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Email input. */
public class EmailEditText extends AppCompatEditText {
    public EmailEditText(Context context) {
        super(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
