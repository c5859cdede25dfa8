/*
 * Adds nothing to AppCompatCheckBox; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code uses the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** Check box. */
public class CheckBoxView extends AppCompatCheckBox {
    public CheckBoxView(Context context) {
        super(context);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
