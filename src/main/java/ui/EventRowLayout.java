/*
 * Adds nothing to LinearLayout; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** Row of the event list. */
public class EventRowLayout extends LinearLayout {
    public EventRowLayout(Context context) {
        super(context);
    }

    public EventRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
