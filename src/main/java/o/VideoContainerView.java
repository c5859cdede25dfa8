package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame that holds a video call stream view. */
public class VideoContainerView extends FrameLayout {
    public VideoContainerView(Context context) {
        super(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
