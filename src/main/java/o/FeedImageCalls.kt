@file:Suppress("UNCHECKED_CAST", "FunctionName")

package o

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.Navigation
import coil.ImageLoader
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.OriginalSize
import coil.size.Scale
import com.prirero.android.PrireRoActivity

// Compiled-form names of the feed's full-screen image button (o.ListParentAttributesCollector.FullscreenImageButton),
// each the library call or app value it stands for; composable library calls run as a @Composable lambda invoked
// with the composer (as in o.ComposeCalls). The file imports them from here by name.
object FeedImageCalls {

    private fun <T> compose(composer: Composer, block: @Composable () -> T): T {
        var result: Any? = null
        val content: @Composable () -> Unit = { result = block() }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return result as T
    }

    fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
    fun Composer.shouldSkip(): Boolean = skipping
    fun Composer.Companion.emptyValue(): Any? = Composer.Empty
    fun <T> State<T>.currentValue(): T = value
    fun MutableState<*>.updateValue(value: Any?) {
        (this as MutableState<Any?>).value = value
    }
    fun Painter.intrinsicSize() = intrinsicSize
    val OriginalSize.write: OriginalSize get() = this

    /** A size in dp as compiled code passes it (a float). */
    fun DensityPixels(value: Float): Float = value

    /** An interaction attribute provider (the RUM set-up that registers them is the left-out o/RumInitializer). */
    interface ViewAttributesCollector {
        fun collectAttributes(view: View, map: MutableMap<String, Any?>)
    }

    object ComposeFunctions {
        fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
            androidx.compose.runtime.mutableStateOf(value, policy ?: structuralEqualityPolicy())

        fun painterResource(id: Int, composer: Composer): Painter = o.painterResource(id, composer)
    }

    /** How an image path is made a URL; the defaults resolve a path under the open event's node. */
    class ImageUrlOptions(val baseUrl: () -> String) {
        companion object {
            fun defaults() = ImageUrlOptions { AppTheme.baseUrl() }
        }
    }

    object ImageUrlBuilder {
        fun build(url: String, options: ImageUrlOptions, absolute: Boolean): String = url.getAvatarUrl(options.baseUrl(), absolute)
    }

    object PlatformLocals {
        fun localContext() = LocalContext
        fun localView() = LocalView
    }

    object ImageLoaderProvider {
        fun local() = LocalImageLoader
    }

    object ImageLoaderLocals {
        fun current(local: ImageLoaderProvidableCompositionLocal, composer: Composer): ImageLoader = compose(composer) { local.current }
    }

    /** An image request as the button builds it: what is loaded ([data]), its scale, size and listener. */
    class ImageLoadRequest(val data: Any?, val request: ImageRequest) {
        class Builder(private val context: Context) {
            var data: Any? = null
            var scale: Scale = Scale.FILL
            var listener: Listener? = null
            private var size: OriginalSize? = null

            fun size(size: OriginalSize) = apply { this.size = size }

            fun build(): ImageLoadRequest {
                lateinit var built: ImageLoadRequest
                val request = ImageRequest.Builder(context).data(data).scale(scale)
                    .apply { size?.let { size(it) } }
                    .listener(
                        onStart = { listener?.onStart(built) },
                        onCancel = { listener?.onCancel(built) },
                        onError = { _, throwable -> listener?.onError(built, throwable) },
                        onSuccess = { _, metadata -> listener?.onSuccess(built, metadata) }
                    ).build()
                built = ImageLoadRequest(data, request)
                return built
            }
        }

        interface Listener {
            fun onError(request: ImageLoadRequest, throwable: Throwable)
            fun onStart(request: ImageLoadRequest)
            fun onCancel(request: ImageLoadRequest)
            fun onSuccess(request: ImageLoadRequest, metadata: ImageResult.Metadata)
        }
    }

    /** coil's painter of a request: its load state (the loaded picture, if any) and the request it shows. */
    class RemoteImagePainter(val image: ImagePainter) {
        val loadState: State<LoadState> = derivedStateOf {
            (image.state as? ImagePainter.State.Success)?.let { LoadState.Loaded(it.painter) } ?: LoadState.NotLoaded
        }
        val requestState: State<ImageLoadRequest> = derivedStateOf { ImageLoadRequest(image.request.data, image.request) }

        open class LoadState {
            class Loaded(val painter: Painter) : LoadState()
            object NotLoaded : LoadState()
        }

        object LoadCallback {
            @JvmField val DEFAULT = ImagePainter.ExecuteCallback.Default
        }
    }

    object ImagePainters {
        fun rememberImagePainter(request: ImageLoadRequest, loader: ImageLoader, callback: ImagePainter.ExecuteCallback,
                                 composer: Composer): RemoteImagePainter = compose(composer) {
            val image = rememberImagePainter(request.request, loader, callback)
            remember(image) { RemoteImagePainter(image) }
        }
    }

    object DerivedStates {
        fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
    }

    class ContentScaling {
        companion object {
            fun crop(): ContentScale = ContentScale.Crop
        }
    }

    object Clickables {
        /** foundation clickable(enabled, label, role, onClick); defaults bits 0-2 keep enabled, label and role. */
        fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
            modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)
    }

    object LayoutModifiers {
        fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
        fun size(modifier: Modifier, size: Float) = modifier.size(size.dp)
    }

    object PaddingModifiers {
        /** padding(start, top, end, bottom) in dp; a set defaults bit (0 start ... 3 bottom) keeps that side at 0. */
        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
            fun side(bit: Int, value: Float) = if (defaults and (1 shl bit) != 0) 0.dp else value.dp
            return modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom))
        }
    }

    object AspectRatioModifiers {
        fun aspectRatio(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)
    }

    object BackgroundModifiers {
        fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
    }

    object ShapeProvider {
        fun shape(): Shape = CircleShape
    }

    /** The icon's tint where none is given: its picture's own colours. */
    fun Color.Companion.defaultTint(): Color = Color.Unspecified

    object ImageComposables {
        /** foundation Image(painter, description, modifier, contentScale); defaults bits 3, 5, 6 keep alignment, alpha, filter. */
        fun image(painter: RemoteImagePainter, description: String?, modifier: Modifier, alignment: Any?, contentScale: ContentScale,
                  alpha: Float, colorFilter: Any?, composer: Composer, changed: Int, defaults: Int) {
            compose(composer) { Image(painter.image, description, modifier, contentScale = contentScale) }
        }
    }

    object IconComposables {
        fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
            compose(composer) { Icon(painter, description, modifier, tint) }
        }
    }

    /** The PrireRo activity a view is shown in, if any. */
    fun ActivityLookup.prireRoActivityOf(view: View): PrireRoActivity? = findPrireRoActivity(view.context)

    object NavigationLookup {
        fun controllerOf(view: View): NavController = Navigation.findNavController(view)
    }

    /** A video to play, by its URL. */
    class VideoSource(val url: String) {
        companion object {
            fun fromUrl(url: String) = VideoSource(url)
        }
    }
}
