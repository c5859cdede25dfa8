/*
 * Collects helpers for feed screens: as a TraceSink it forwards trace batches to a listener, and
 * its companion styles links in feed text, loads post images into sized containers and navigates
 * to the full-screen image and player screens. applyLinks rewrites a TextView's text with bold,
 * underline-free link spans and the LinkedText styles. It then installs a shared movement method
 * that maps touches to spans and fires their clicks. loadImage sets a provisional aspect ratio
 * before loading and may refine it from the loaded drawable; the image becomes clickable only
 * after a successful load.
 */
package com.prirero.android.helpers

import o.FeedImageCalls.VideoSource
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.givdemo15.R
import common.CustomTabArgs
import o.ErrorReporter
import o.ImageLoader
import o.AppServices
import o.ImageUtils
import common.MediaClickListener
import androidx.navigation.findNavController
import common.TraceEntry
import common.TraceListener
import common.TraceSink

class FeedHelper : TraceSink {
    /**
     * Only the one-argument constructor sets this; write() on an instance built with the empty
     * constructor would read an unset lateinit property and throw.
     */
    private lateinit var traceListener: TraceListener<TraceEntry>

    constructor()

    constructor(traceListener: TraceListener<TraceEntry>) : super() {
        this.traceListener = traceListener
    }

    override fun write(trace: MutableList<TraceEntry>) {
        traceListener.onTraces(trace)
    }

    override fun close() {
        //do nothing
    }

    /**
     * Drawn without an underline; a click opens the link through the custom-tab destination of the
     * view's NavController instead of URLSpan's default handling.
     */
    class URLSpanNoUnderline(stringURL: String) : URLSpan(stringURL) {
        override fun updateDrawState(ds: TextPaint) {
            // super runs first because ClickableSpan turns underlining on there; clearing it
            // afterwards is what removes the underline.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val url = url
            val navController = widget.findNavController()
            navController.navigate(R.id.to_custom_tab, CustomTabArgs.create(url), null, null)
        }
    }

    private class ClickableSpanMovement : BaseMovementMethod() {
        override fun onTouchEvent(widget: TextView, spannable: Spannable, event: MotionEvent): Boolean {
            val action = event.actionMasked
            // Only press and release are handled; moves and cancels fall through to return false
            // and leave any highlight as it is.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Touch coordinates are relative to the view, so removing padding and adding
                // scroll converts them to layout coordinates: a tap at x=40 with 16 px left
                // padding and no scroll probes layout x=24.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val link = spannable.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Release fires the first span found, while press only highlights its
                        // range, so a link opens on lift, not on touch.
                        link[0].onClick(widget)
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(spannable, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]))
                    }
                    // Returning true consumes events over a link; elsewhere the highlight is
                    // cleared and false lets the TextView handle the event.
                    return true
                } else {
                    Selection.removeSelection(spannable)
                }
            }
            return false
        }

        override fun initialize(widget: TextView, text: Spannable) {
            Selection.removeSelection(text)
        }

        override fun canSelectArbitrarily(): Boolean {
            return false
        }

        companion object {
            /**
             * Shared by every TextView passed through applyLinks, which creates it on first use.
             */
            var instance: ClickableSpanMovement? = null
        }
    }

    companion object {

        @JvmStatic
        @Throws(IndexOutOfBoundsException::class)
        fun applyLinks(textView: TextView, links: MutableList<LinkedText>?, scriptInfo: AppScriptInfo?) {
            // Rebuilding from toString() drops spans already on the text, so each call starts from
            // plain text.
            val text = textView.text.toString()
            val sp = SpannableStringBuilder(text)
            Linkify.addLinks(sp, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
            //Remove normal links, add fake ones
            val linkSpans = sp.getSpans(0, sp.length, URLSpan::class.java)
            for (link in linkSpans) {
                val startIdx = sp.getSpanStart(link)
                val endIdx = sp.getSpanEnd(link)
                sp.removeSpan(link)
                sp.setSpan(URLSpanNoUnderline(link.url), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                sp.setSpan(StyleSpan(Typeface.BOLD), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            // LinkedText styling runs only when both a link list and script info are given.
            if (links != null && scriptInfo != null) {
                for (link in links) {
                    //assign the metadata to the Scriptinfo
                    val scriptInfoArg = AppScriptInfo.clone(scriptInfo)
                    scriptInfoArg.params["metadata"] = link.metadata
                    link.applyStyle(sp, link.startIndex, scriptInfoArg)
                }
            }

            if (ClickableSpanMovement.instance == null) {
                ClickableSpanMovement.instance = ClickableSpanMovement()
            }
            textView.movementMethod = ClickableSpanMovement.instance
            // Set after the movement method because assigning one makes a TextView clickable and
            // long-clickable again; turning these off leaves touch handling to the spans.
            textView.isClickable = false
            textView.isLongClickable = false
            // The SPANNABLE buffer type lets the movement method's Selection calls act on the
            // shown text.
            textView.setText(sp, TextView.BufferType.SPANNABLE)
        }

        @JvmStatic
        fun loadImage(imageUrl: String?, imageContainer: View, imageView: ImageView, isVideo: Boolean, caption: String?, aspectRatio: Double) {
            // Clearing the old drawable and click listener first keeps a reused view from showing
            // the previous post's image or opening its media.
            imageView.setImageDrawable(null)
            imageView.setOnClickListener(null)
            val resources = imageView.resources

            imageView.contentDescription = "image post"
            // Both empty (null or "") hides the container; if only a caption is present, the
            // container stays visible and the load still runs with the empty URL.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(caption)) {
                imageContainer.visibility = View.GONE
                return
            }

            imageContainer.visibility = View.VISIBLE
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams

            // A non-null caption, even an empty one, forces 16:9.
            if (caption != null) {
                // Generic 16:9 aspect ratio
                params.dimensionRatio = "16:9"
            } else {
                // Ratios below 1 are raised to 1, so the view is never taller than wide: 0.5 gives
                // "1.0:1" and 1.5 gives "1.5:1".
                params.dimensionRatio = String.format("%s:1", Math.max(1.0, aspectRatio))
            }
            imageView.layoutParams = params

            ImageLoader.load(imageUrl, imageView, object : ImageLoader.Callback() {
                // A failed load only reports the exception; the view stays blank with no click
                // listener.
                override fun onLoadingFailed(e: Exception?) {
                    if (e != null) {
                        ErrorReporter.report(e)
                    }
                }

                override fun onLoadingComplete(bitmap: Drawable?) {
                    // Only captionless posts whose given ratio is exactly 1.0 are resized from the
                    // drawable, so a clamped ratio such as 0.5 keeps "1.0:1". Portrait images stay
                    // square, and others use their own size: 1200x800 gives "1200:800".
                    if (caption == null && bitmap != null && 1.0 == aspectRatio) {
                        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                        params.dimensionRatio = if (bitmap.intrinsicHeight > bitmap.intrinsicWidth) "1:1" else String.format("%s:%s", bitmap.intrinsicWidth, bitmap.intrinsicHeight)
                        imageView.layoutParams = params
                    }
                    imageView.setImageBitmap(ImageUtils.toBitmap(bitmap))
                    // The click listener is attached only here, after a successful load.
                    imageView.setOnClickListener(MediaClickListener(isVideo, caption, imageUrl))
                }
            })
        }

        /** Opens a cached image file full screen. */
        @JvmStatic
        fun openImage(activity: PrireRoActivity, path: String?) {
            activity.navigator.navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(path), null, null)
        }

        /** Plays a feed video full screen in the player. */
        @JvmStatic
        fun openVideo(activity: PrireRoActivity, source: VideoSource) = openPlayer(activity, source.url)

        @JvmStatic
        fun openPlayer(activity: PrireRoActivity, url: String) {
            // The screens in a picture-in-picture window are closed before the player opens.
            AppServices.pictureInPictureManager().closeActivities(PictureInPictureActivities.values())
            activity.navigator.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, true), null, null)
        }
    }
}
