/*
 * A FrameLayout with only the two standard constructors: one for code and one for inflation from
 * XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Parent frame of the note editor. */
public class ParentView extends FrameLayout {
    public ParentView(Context context) {
        super(context);
    }

    public ParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
