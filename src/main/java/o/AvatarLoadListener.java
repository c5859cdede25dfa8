/*
 * Image-load callback for message rows. After the base failure handling runs, it paints an
 * initials placeholder as the image view's background, so a failed avatar still shows something.
 */
package o;

import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

final class AvatarLoadListener extends ImageLoader.LoadingListener {

    private MessageRowRenderer renderer;
    private ImageView imageView;
    private MessageRowInfo info;

    AvatarLoadListener(final MessageRowRenderer renderer,
                       final ImageView imageView,
                       final MessageRowInfo info) {

        this.renderer = renderer;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public final void onLoadingFailed(final Exception err) {

        super.onLoadingFailed(err);

        // Both fields come from the constructor and may be null. Without the view there is nothing
        // to paint, and without the info there is no title to take initials from, so nothing is
        // drawn.
        if (this.imageView != null && this.info != null) {
            this.imageView.setBackground(
                    AvatarPlaceholder.INSTANCE.createDrawable(
                            Initials.of(this.info.title)
                    )
            );
        }
    }
}
