/*
 * A FrameLayout subclass whose two constructors only forward to FrameLayout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame that holds the agenda calendar. */
public class CalendarFrameLayout extends FrameLayout {
    public CalendarFrameLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this constructor, passing the tag's attributes.
     */
    public CalendarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
