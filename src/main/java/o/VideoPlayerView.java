/*
 * A frame that shows a VideoController's video: the first non-null controller makes it add one
 * full-size TextureView, which later controllers reuse, and swapping controllers first stops the
 * old one drawing there.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

import android.widget.FrameLayout;

/** Frame that holds a video player. */
public class VideoPlayerView extends FrameLayout {

    private TextureView textureView;
    private VideoController controller;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the controller's video in this frame; a previous controller stops rendering here. */
    public void setController(VideoController controller) {
        // Without this, the old player would keep its surface on the shared TextureView while the
        // new one draws into it too.
        if (this.controller != null) {
            this.controller.setVideoView(null);
        }
        this.controller = controller;
        // A null controller leaves the TextureView in place, empty.
        if (controller != null) {
            if (textureView == null) {
                textureView = new TextureView(getContext());
                addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            controller.setVideoView(textureView);
        }
    }

    public VideoController getController() {
        return controller;
    }
}
