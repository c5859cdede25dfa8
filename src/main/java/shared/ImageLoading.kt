package shared

import android.widget.ImageView
import o.ImageLoader

/** Loads the image at the URI into the view. */
fun loadImage(imageUri: String?, imageView: ImageView) {
    ImageLoader.load(imageUri, imageView)
}
