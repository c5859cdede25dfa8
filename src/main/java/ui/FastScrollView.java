package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Fast-scroll handle beside a list. */
public class FastScrollView extends FrameLayout {
    public FastScrollView(Context context) {
        super(context);
    }

    public FastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
