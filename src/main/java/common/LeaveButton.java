/*
 * An AppCompatButton for leaving a conversation with no added behaviour; its constructors serve
 * creation in code and XML inflation.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Leave-conversation button. */
public class LeaveButton extends AppCompatButton {
    public LeaveButton(Context context) {
        super(context);
    }

    public LeaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
