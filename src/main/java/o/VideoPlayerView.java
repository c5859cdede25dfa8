package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame that holds a video player. */
public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
