/*
 * Adds nothing to LinearLayout; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** Row of action buttons. */
public class ButtonContainer extends LinearLayout {
    public ButtonContainer(Context context) {
        super(context);
    }

    public ButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
