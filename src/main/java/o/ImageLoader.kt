/*
 * Loads remote or local images through Glide, either into an ImageView or as a Drawable handed to
 * a callback, and also serves as a dialog touch listener that passes touches outside the content
 * area to the dialog. Every public entry point ends in one of two paths: the ImageView overload of
 * loadImage, or loadBitmapAsync. Each path first turns the path string into a URL with resolveUrl,
 * using the active event from AppDependencies. When a path contains "icon.", the first attempt
 * uses the fixUrl form of that rewrite, and a failure retries once with iconFallback set. Results
 * and failures reach callers only through LoadListener's handle methods.
 */
package o

import o.ErrorReporter as ErrorLogger


import o.AppServices as AppDependencies
import o.MainApplication as ContextHolder

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation
import o.AppServices as EventHolder
import util.DisplayUtils as DimensionConverter
import kotlinx.coroutines.launch

/**
 * Only the public secondary constructor can be called from outside, so dialog is always set before
 * onTouch can run.
 */
class ImageLoader private constructor() : View.OnTouchListener {
    private lateinit var dialog: Dialog
    /**
     * These offsets come from the dialog's content view bounds and are added to the content
     * child's own position, so its rectangle is in the same coordinates as the incoming events.
     */
    private var leftOffset: Int = 0
    private var topOffset: Int = 0
    /**
     * Window touch slop in pixels for the dialog's context, used to place synthetic events just
     * past the slop.
     */
    private var touchSlop: Int = 0

    constructor(dialog: Dialog, contentViewBounds: Rect) : this() {
        this.dialog = dialog
        this.leftOffset = contentViewBounds.left
        this.topOffset = contentViewBounds.top
        touchSlop = ViewConfiguration.get(dialog.context).scaledWindowTouchSlop
    }

    /**
     * Both callbacks default to no-ops, so a subclass overrides only the one it needs.
     */
    abstract class LoadListener {
        open fun onLoadingFailed(e: Exception?) {}
        open fun onLoadingComplete(resource: Drawable?) {}

        /**
         * The caller's override runs inside try/catch, so an exception it throws is logged and
         * never reaches Glide's callback or the launching coroutine.
         */
        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Error at processing fail of loading image")
            }
        }

        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Error at processing of source items")
            }
        }
    }

    /** The callers' other names for [LoadListener]; each overrides either callback. */
    abstract class Listener : LoadListener()

    abstract class LoadingListener : LoadListener()

    abstract class SimpleListener : LoadListener()

    abstract class Callback : LoadListener()

    abstract class ImageRequestListener : LoadListener()

    /**
     * A touch inside the content rectangle returns false, so the view handles it normally; any
     * other touch is rewritten and given to the dialog.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val content = v.findViewById<View>(android.R.id.content)
        /**
         * Example: leftOffset 40, content left 10 and width 200 give a horizontal range of 50 to
         * 250.
         */
        val bounds = RectF(
            (leftOffset + content.left).toFloat(),
            (topOffset + content.top).toFloat(),
            (leftOffset + content.left + content.width).toFloat(),
            (topOffset + content.top + content.height).toFloat()
        )

        val contentTouched = bounds.contains(event.x, event.y)

        if (contentTouched) {
            return false
        } else {
            // The dialog gets a copy, so the original event passed to the view is left unchanged.
            val wrappedEvent = MotionEvent.obtain(event)
            // An outside ACTION_UP becomes ACTION_OUTSIDE.
            if (event.action == MotionEvent.ACTION_UP) {
                wrappedEvent.action = MotionEvent.ACTION_OUTSIDE
            }
            // Below API 28 the copy is overwritten as an ACTION_DOWN at (-slop-1, -slop-1),
            // replacing any ACTION_OUTSIDE set above; with a slop of 16 that is (-17, -17), one
            // pixel beyond the slop margin.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                wrappedEvent.action = MotionEvent.ACTION_DOWN
                wrappedEvent.setLocation((-touchSlop - 1).toFloat(), (-touchSlop - 1).toFloat())
            }

            // Counts the outside touch as a click on v before the dialog sees it.
            v.performClick()
            // The dialog's handling result becomes this listener's return value.
            return dialog.onTouchEvent(wrappedEvent)
        }
    }

    companion object {
        /**
         * Plain load: no thumbnail, full disk caching, no cross-fade and no circle or blur.
         */
        @JvmStatic
        fun load(
            url: String?,
            imageView: ImageView,
            listener: LoadListener? = null
        ) {
            loadImage(url, imageView, listener)
        }

        /**
         * Draws a circle; the placeholder URL is loaded as a thumbnail. centerClip only chooses
         * the caching mode in loadImage: false skips both the memory cache and the disk cache.
         */
        @JvmStatic
        fun loadWithBorder(
            url: String?,
            imageView: ImageView,
            placeHolder: String? = null,
            centerClip: Boolean = true,
            listener: LoadListener? = null,
            border: BorderStyle? = null
        ) {
            loadImage(
                url,
                imageView,
                thumbnail = placeHolder,
                circle = true,
                centerCrop = centerClip,
                listener = listener,
                border = border
            )
        }

        /**
         * A circle with no border and no thumbnail.
         */
        @JvmStatic
        fun loadCircle(
            url: String?,
            imageView: ImageView
        ) {
            loadWithBorder(url, imageView)
        }

        /**
         * Two-argument form with the same defaults as the listener overload, minus the callback.
         */
        @JvmStatic
        fun load(
            url: String?,
            imageView: ImageView
        ) {
            loadImage(
                url = url,
                imageView = imageView
            )
        }

        /**
         * Sets animate, so a positive radius is blurred after a CenterCrop and the result
         * cross-fades in; a radius of zero or less leaves the image unblurred.
         */
        @JvmStatic
        fun loadBlurred(
            url: String?, imageView: ImageView, placeHolder: String?, cornersRounded: Boolean,
            radius: Int
        ) {
            loadImage(
                url = url, imageView = imageView,
                animate = true, thumbnail = placeHolder, blur = radius
            )
        }

        /**
         * Same as load with a listener.
         */
        @JvmStatic
        fun displayImage(url: String?, imageView: ImageView, listener: LoadListener?) {
            loadImage(url, imageView, listener)
        }

        /** A circle-cropped profile picture, as loadWithBorder draws it. */
        @JvmStatic
        fun loadProfileImage(url: String?, imageView: ImageView, placeHolder: String?, centerClip: Boolean, listener: LoadListener?) {
            loadWithBorder(url, imageView, placeHolder, centerClip, listener)
        }

        /** The image with its corners rounded to [radiusPx] pixels. */
        @JvmStatic
        fun loadRounded(url: String?, imageView: ImageView, placeHolder: String?, centerCrop: Boolean, radiusPx: Int) {
            // Any exception while the request is built is logged, not thrown. Unlike loadImage,
            // this path never uses the fixUrl rewrite.
            try {
                var request = Glide.with(imageView.context).load(url.resolveUrl(AppDependencies.eventHolder()))
                placeHolder?.also {
                    request = request.thumbnail(Glide.with(imageView.context).load(it.resolveUrl(AppDependencies.eventHolder())))
                }
                // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
                // image.
                if (centerCrop) {
                    request.transform(CenterCrop(), RoundedCorners(radiusPx)).into(imageView)
                } else {
                    request.transform(RoundedCorners(radiusPx)).into(imageView)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }

        /** The drawable at [url], handed to [listener] (as loadBitmapAsync). */
        @JvmStatic
        fun loadImage(url: String?, context: Context, width: Int = Int.MIN_VALUE, height: Int = Int.MIN_VALUE, listener: LoadListener? = null) {
            loadBitmapAsync(url, context, width, height, listener)
        }

        /**
         * Same as the Context overload of loadImage.
         */
        @JvmStatic
        fun loadDrawable(url: String?, context: Context, width: Int, height: Int, listener: LoadListener?) {
            loadBitmapAsync(url, context, width, height, listener)
        }

        /**
         * Main ImageView loader. A null imageView does nothing and never calls the listener.
         */
        @JvmStatic
        fun loadImage(
            url: String?,
            imageView: ImageView?,
            listener: LoadListener? = null,
            @DrawableRes placeholder: Int? = null,
            thumbnail: String? = null,
            animate: Boolean = false,
            centerCrop: Boolean = true,
            circle: Boolean = false,
            border: BorderStyle? = null,
            blur: Int? = null,
            iconFallback: Boolean = false
        ) {
            try {
                // Example: "a/icon.png" on a first attempt gives fixIcon true; a null url is
                // treated as "" and gives false; the retry passes iconFallback true, so the flag
                // is then false.
                val fixIcon = (url ?: "").contains("icon.") && !iconFallback
                imageView?.let {
                    val manager = Glide.with(imageView.context)

                    var requestor = manager.load(url.resolveUrl(AppDependencies.eventHolder(), fixIcon))

                    placeholder?.also {
                        requestor = requestor.placeholder(it)
                    }

                    // In this method centerCrop decides only the caching mode; no crop
                    // transformation is added here.
                    if (centerCrop) {
                        requestor = requestor.diskCacheStrategy(DiskCacheStrategy.ALL)
                    } else {
                        requestor =
                            requestor.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    }

                    // The thumbnail goes through the same rewrite as the main URL, with the same
                    // fixIcon flag.
                    thumbnail?.also {
                        requestor = requestor.thumbnail(
                            Glide.with(imageView.context)
                                .load(thumbnail.resolveUrl(AppDependencies.eventHolder(), fixIcon))
                        )
                    }

                    // Both callbacks return false, so Glide still delivers the resource to the
                    // target or handles the failure itself.
                    val builder = requestor.listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            listener?.handleLoadingComplete(resource as Drawable?)
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Retry once without rewriting the icon URL. Glide refuses a new load
                            // into this view from inside its own callback, so the retry is posted,
                            // and the failed load is cleared first, or an equal retry restarts it.
                            if (fixIcon) {
                                // All arguments are passed again with iconFallback true, so the
                                // retry has fixIcon false and cannot retry again.
                                imageView.post {
                                    manager.clear(imageView)
                                    loadImage(
                                        url,
                                        imageView,
                                        listener,
                                        placeholder,
                                        thumbnail,
                                        animate,
                                        centerCrop,
                                        circle,
                                        border,
                                        blur,
                                        iconFallback = true
                                    )
                                }
                            } else {
                                // A failure reaches the listener only when no retry follows, so a
                                // failed first icon attempt is never reported.
                                listener?.handleLoadingFailed(e)
                            }
                            return false
                        }
                    })

                    // The cross-fade comes with animate, which loadBlurred sets.
                    if (animate) {
                        builder.transition(DrawableTransitionOptions.withCrossFade())
                    } else {
                        builder.dontAnimate()
                    }

                    // The circle path uses its own target and never applies blur.
                    if (circle) {
                        builder.into(object : ImageViewTarget<Drawable>(imageView) {
                            override fun setResource(resource: Drawable?) {
                                // If the drawable cannot be turned into a bitmap, nothing is set
                                // on the view.
                                ImageUtils.drawableToBitmap(resource)?.let { bitmap ->
                                    val borderColor = border?.color
                                    val borderWidth = border?.width
                                    val imageWidth = bitmap.width
                                    val imageHeight = bitmap.height
                                    // Example: a 200x300 bitmap with a cornerOffset of 1 gives
                                    // radius 100 and a 201x201 canvas. The bitmap is drawn at (1,
                                    // -99), so its top 99 rows fall off the canvas and it stays
                                    // aligned to the bottom-right.
                                    val cornerOffset =
                                        DimensionConverter.dpToPx(0.5f)
                                            .toInt()
                                    val radius = Math.min(imageWidth, imageHeight) / 2
                                    val backgroundSize = Math.min(imageWidth, imageHeight) +
                                        cornerOffset
                                    val background = Bitmap.createBitmap(
                                        backgroundSize, backgroundSize,
                                        Bitmap.Config.ARGB_8888
                                    )

                                    Canvas(background).apply {
                                        drawBitmap(
                                            bitmap, (backgroundSize - imageWidth).toFloat(),
                                            (backgroundSize - imageHeight).toFloat(), null
                                        )

                                        // The border is drawn only when both a color and a width
                                        // are given. The circle is centered at half the canvas
                                        // width, with a radius of half backgroundSize; for 201
                                        // both are 100. The stroke is centered on that path, so
                                        // part of its width falls outside the canvas.
                                        borderColor?.also { color ->
                                            borderWidth?.also { width ->
                                                val paint = Paint().apply {
                                                    style = Paint.Style.STROKE
                                                    strokeWidth = width.toFloat()
                                                    this.color = color.toInt()
                                                    isAntiAlias = true
                                                }
                                                drawCircle(
                                                    (this.width shr 1).toFloat(), (this.width shr 1).toFloat(),
                                                    (backgroundSize shr 1).toFloat(), paint
                                                )
                                            }
                                        }
                                    }

                                    // The corner radius is half the original bitmap's shorter
                                    // side, not half the canvas size.
                                    val roundedDrawable = RoundedBitmapDrawableFactory.create(
                                        ContextHolder.appContext.resources, background
                                    ).apply {
                                        setCornerRadius(radius.toFloat())
                                        setAntiAlias(true)
                                    }

                                    // The rounded drawable is set on the view directly, not
                                    // through the target's own resource handling.
                                    imageView.setImageDrawable(roundedDrawable)
                                }
                            }
                        })
                    } else {
                        // Blur is applied only for a positive radius. animate chooses CenterCrop
                        // and otherwise FitCenter, each run before the blur.
                        blur?.also {
                            if (it > 0) {
                                val multiTransformation = if (animate) {
                                    MultiTransformation(
                                        CenterCrop(),
                                        BlurTransformation(
                                            blur
                                        )
                                    )
                                } else {
                                    MultiTransformation(
                                        FitCenter(),
                                        BlurTransformation(blur)
                                    )
                                }

                                builder.transform(multiTransformation)
                            }
                        }

                        builder.into(imageView)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }

        /**
         * Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so by default the image is loaded at
         * its original size.
         */
        @JvmStatic
        fun loadBitmapAsync(
            url: String?,
            context: Context,
            width: Int = Int.MIN_VALUE,
            height: Int = Int.MIN_VALUE,
            listener: LoadListener? = null,
            iconFallback: Boolean = false
        ) {
            val fixIcon = (url ?: "").contains("icon.") && !iconFallback
            // Callbacks are re-dispatched through coroutines launched on this scope, not run on
            // the thread where Glide calls them.
            val scope = AppDependencies.appScope

            val builder = Glide
                .with(context)
                .load(url.resolveUrl(AppDependencies.eventHolder(), fixIcon))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Retry once without rewriting the icon URL
                        if (fixIcon) {
                            // The retry submits a new request with the same size and listener. The
                            // first failure is not reported.
                            loadBitmapAsync(url, context, width, height, listener, iconFallback = true)
                            return false
                        }
                        scope.launch {
                            listener?.handleLoadingFailed(e)
                        }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val drawable = resource as Drawable?
                        scope.launch {
                            listener?.handleLoadingComplete(drawable)
                        }
                        return false
                    }
                })
            // The future returned by submit is not kept, so results arrive only through the
            // listener.
            builder.submit(width, height)
        }

        /**
         * Returns "" for a null or empty string. Otherwise it either returns the string unchanged
         * or builds a URL from its last two path segments and the active event.
         */
        @JvmStatic
        fun String?.resolveUrl(
            nodeUrlProvider: EventHolder = AppDependencies.eventHolder(),
            fixUrl: Boolean = false
        ): String {
            var url: String? = this
            if (url == null || url.isEmpty()) return ""
            // True only when an event is active and its nodeUrl appears inside the string.
            val prireroHost = if (nodeUrlProvider.hasActiveEvent()) {
                nodeUrlProvider.event.nodeUrl?.let { url.contains(it) } ?: false
            } else {
                false
            }
            val hasApiSubstring = url.contains("/api/")
            val hasHttpPrefix = url.startsWith("http://") || url.startsWith("https://")
            val hasContentPrefix = url.startsWith("content://")

            if (!prireroHost && hasHttpPrefix || hasApiSubstring && hasHttpPrefix || hasContentPrefix) {
                return url
            } else {
                // Empty pieces are dropped, so extra slashes are ignored. Example:
                // "/files/42/pic.png" gives eventId "42" and fileName "pic.png".
                val parts = url.split("/")
                val urlParts = parts.filter { it.isNotEmpty() }

                // With fewer than two segments, such as "pic.png", the string is returned
                // unchanged.
                if (urlParts.isNotEmpty() && urlParts.size >= 2) {
                    val eventId = urlParts[urlParts.size - 1 - 1]
                    val fileName = urlParts[urlParts.size - 1]

                    // With no active event this stays "", and that is what the caller gets.
                    var prireroUr = ""
                    if (nodeUrlProvider.hasActiveEvent()) {
                        val event = nodeUrlProvider.event
                        // The URL builder is resolved and invoked reflectively
                        if (fixUrl) {
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            prireroUr = try {
                                (ClassResolver.resolve(
                                    (Process.myTid() shr 22).toChar(),
                                    (Process.myTid() shr 22) + 32,
                                    ViewConfiguration.getLongPressTimeout() shr 16
                                ) as Class<*>)
                                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                    .invoke(null, nodeUrl, eid, eventId) as String
                            } catch (e: Throwable) {
                                // The underlying cause, if any, is rethrown. loadImage and
                                // loadRounded catch and log it, but loadBitmapAsync has no catch,
                                // so there it reaches the caller.
                                throw e.cause ?: e
                            }
                        } else {
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            prireroUr = try {
                                (ClassResolver.resolve(
                                    View.MeasureSpec.getMode(0).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 33,
                                    ViewConfiguration.getScrollDefaultDelay() shr 16
                                ) as Class<*>)
                                    .getMethod(
                                        "IconCompatParcelizer", String::class.java, String::class.java,
                                        String::class.java, String::class.java
                                    )
                                    .invoke(null, nodeUrl, eid, eventId, fileName) as String
                            } catch (e: Throwable) {
                                // Same unwrapping as the fixUrl form above.
                                throw e.cause ?: e
                            }
                        }
                    }

                    // Whatever string the invoked method built is the result.
                    return prireroUr
                } else {
                    return url
                }
            }
        }
    }
}
