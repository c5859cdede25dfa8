/*
 * Image-load callback that only passes failures on to the base listener and draws no placeholder.
 */
package o;

final class ImageLoadListener extends ImageLoader.LoadingListener {

    @Override
    public final void onLoadingFailed(final Exception err) {

        super.onLoadingFailed(err);
    }
}
