package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame for the video call interaction controls. */
public class UserInteractionsView extends FrameLayout {
    public UserInteractionsView(Context context) {
        super(context);
    }

    public UserInteractionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
