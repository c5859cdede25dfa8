/*
 * Collects list context for a view and draws a clickable feed image. collectAttributes climbs the
 * parent chain to the first RecyclerView holding an item on the path, then writes that item's
 * adapter position and the list's class and resource name into the caller's map.
 * FullscreenImageButton is a hand-expanded composable: it tracks which arguments changed,
 * remembers a visibility flag and an aspect-ratio calculation, and loads the image through a
 * remote painter that hides it on error. Clicking opens a video or navigates to the fullscreen
 * image screen.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.size.OriginalSize
import coil.size.Scale
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.prirero.givdemo15.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import o.feedimage.MutableValueHolder
import o.feedimage.ValueHolder
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.graphics.Color as ColorValue
import coil.request.ImageResult as ImageLoadResult
import o.FeedImageCalls.AspectRatioModifiers
import o.FeedImageCalls.BackgroundModifiers
import o.FeedImageCalls.Clickables
import o.FeedImageCalls.ComposeFunctions
import o.FeedImageCalls.ContentScaling
import o.FeedImageCalls.DensityPixels
import o.FeedImageCalls.DerivedStates
import o.FeedImageCalls.IconComposables
import o.FeedImageCalls.ImageComposables
import o.FeedImageCalls.ImageLoadRequest
import o.FeedImageCalls.ImageLoaderLocals
import o.FeedImageCalls.ImageLoaderProvider
import o.FeedImageCalls.ImagePainters
import o.FeedImageCalls.ImageUrlBuilder
import o.FeedImageCalls.ImageUrlOptions
import o.FeedImageCalls.LayoutModifiers
import o.FeedImageCalls.NavigationLookup
import o.FeedImageCalls.PaddingModifiers
import o.FeedImageCalls.PlatformLocals
import o.FeedImageCalls.RemoteImagePainter
import o.FeedImageCalls.ShapeProvider
import o.FeedImageCalls.VideoSource
import o.FeedImageCalls.ViewAttributesCollector
import o.FeedImageCalls.changedBoolean
import o.FeedImageCalls.currentValue
import o.FeedImageCalls.defaultTint
import o.FeedImageCalls.emptyValue
import o.FeedImageCalls.intrinsicSize
import o.FeedImageCalls.prireRoActivityOf
import o.FeedImageCalls.shouldSkip
import o.FeedImageCalls.updateValue
import o.FeedImageCalls.write

@OptIn(InternalComposeApi::class)
class ListParentAttributesCollector : ViewAttributesCollector {
    /**
     * Equality depends only on the runtime class, so any two instances compare equal; hashCode
     * uses the class hash to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun collectAttributes(view: View, map: MutableMap<String, Any?>) {
        // when it is reported from within a list or grid, add parent's info
        var current: View? = view
        // current trails one step behind p, so when p is a RecyclerView, current is its direct
        // child, the item view, not the original view nested inside it.
        var p = view.parent

        while (p != null) {
            if (p is RecyclerView && current is View) {
                // Only a child laid out by the RecyclerView carries RecyclerView.LayoutParams;
                // otherwise the loop keeps climbing to outer parents.
                if (current.layoutParams is RecyclerView.LayoutParams) {
                    // add adapter position
                    map["action.target.parent.index"] = p.getChildAdapterPosition(current)

                    // read parent's class and resource_id
                    map["action.target.parent.classname"] = p.javaClass.canonicalName
                    map["action.target.parent.resource_id"] = resourceIdName(p)

                    // Stops at the first match, so in nested lists only the innermost list is
                    // reported; with no match the map is left unchanged.
                    return
                }
            }

            current = p as? View
            p = p.parent
        }
    }

    private fun resourceIdName(view: View): String = try {
        // Falls back to the id in hex when no entry name resolves, so an unresolved id of 255
        // yields "0xff".
        view.resources.getResourceEntryName(view.id) ?: "0x" + Integer.toString(view.id, 16)
    } catch (ex: Resources.NotFoundException) {
        "0x" + Integer.toString(view.id, 16)
    }

    companion object {
        /**
         * Draws the featured image sized by aspect ratio, with an optional play icon. changed
         * carries per-argument change bits from the caller, and defaultsMask marks arguments left
         * at their defaults; bit 3 forces isVideo to false.
         */
        @JvmStatic
        fun FullscreenImageButton(
            featuredImage: String,
            previewUrl: String?,
            thumbnailAspectRatio: Float?,
            isVideo: Boolean,
            parentComposer: Composer,
            changed: Int,
            defaultsMask: Int
        ) {
            var showPlayIcon = isVideo
            val composer = parentComposer.startRestartGroup(-1350771065)
            // bit flags recording which arguments changed since the last composition
            var dirty: Int
            // Each argument owns a three-bit slot of changed starting at bit 1 (masks 0xe, 0x70,
            // 0x380, 0x1c00). An empty slot is filled by asking the composer: 2, 16, 128, 1024
            // mean unchanged, 4, 32, 256, 2048 mean changed, and a defaulted argument gets 6,
            // 0x30, 0x180, 0xc00.
            if ((defaultsMask and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(featuredImage)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaultsMask and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(previewUrl)) 32 else 16)
            }
            if ((defaultsMask and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(thumbnailAspectRatio)) 256 else 128)
            }
            val isVideoDefaulted = defaultsMask and 8
            if (isVideoDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isVideo)) 2048 else 1024)
            }
            // Skipping needs bit 0 clear and each slot's low bit set with its top bit clear.
            // Example: all four unchanged gives dirty 0x492, masked by 0x16db still 0x492, xor
            // 0x492 is 0, so the body may be skipped; a changed featuredImage puts 4 instead of 2
            // and the body runs.
            if (((dirty and 0x16db) xor 0x492) == 0 && composer.shouldSkip()) {
                composer.skipToGroupEnd()
            } else {
                // The default for isVideo is resolved after the skip check, and the restart lambda
                // at the end passes this resolved value back in.
                if (isVideoDefaulted != 0) {
                    showPlayIcon = false
                }
                composer.startReplaceableGroup(1157296644)
                val featuredImageChanged = composer.changed(featuredImage)
                // The visibility flag is remembered per featuredImage: a new image resets it to
                // true, so an image hidden after a load error is tried again.
                var visibleState = composer.rememberedValue()
                if (featuredImageChanged || visibleState === Composer.Companion.emptyValue()) {
                    visibleState = ComposeFunctions.mutableStateOf(true, null)
                    composer.updateRememberedValue(visibleState)
                }
                composer.endReplaceableGroup()
                val imageVisible = visibleState as MutableValueHolder
                val imageUrl = ImageUrlBuilder.build(featuredImage, ImageUrlOptions.defaults(), false)
                composer.startReplaceableGroup(604400049)
                val loadCallback = RemoteImagePainter.LoadCallback.DEFAULT
                val imageLoader = ImageLoaderLocals.current(ImageLoaderProvider.local(), composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(PlatformLocals.localContext()) as Context
                val requestBuilder = ImageLoadRequest.Builder(context)
                requestBuilder.data = imageUrl
                requestBuilder.scale = Scale.FILL
                requestBuilder.size(OriginalSize.write)
                // Only onError acts, flipping the remembered flag so the image is dropped on the
                // next composition; start, cancel and success are ignored.
                requestBuilder.listener = object : ImageLoadRequest.Listener {
                    override fun onError(request: ImageLoadRequest, throwable: Throwable) {
                        // hide the image when it cannot be loaded
                        imageVisible.updateValue(false)
                    }

                    override fun onStart(request: ImageLoadRequest) {
                    }

                    override fun onCancel(request: ImageLoadRequest) {
                    }

                    override fun onSuccess(request: ImageLoadRequest, metadata: ImageLoadResult.Metadata) {
                    }
                }
                val painter = ImagePainters.rememberImagePainter(
                    requestBuilder.build(), imageLoader, loadCallback, composer
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The host view is captured by the click handler to find the activity and the
                // navigation controller.
                val view = composer.consume(PlatformLocals.localView()) as View
                composer.startReplaceableGroup(1157296644)
                val painterChanged = composer.changed(painter)
                var aspectRatioCalculation = composer.rememberedValue()
                // Remembered per painter, so a new painter gets a fresh lambda reading its own
                // load state.
                if (painterChanged || aspectRatioCalculation === Composer.Companion.emptyValue()) {
                    // ratio of the loaded image, or 1 while nothing is loaded
                    aspectRatioCalculation = {
                        val loadState = (painter.loadState as ValueHolder).currentValue() as RemoteImagePainter.LoadState
                        val loaded = loadState as? RemoteImagePainter.LoadState.Loaded
                        if (loaded == null) {
                            1.0f
                        } else {
                            // Width over height of the loaded intrinsic size, e.g. 1200 by 800
                            // gives 1.5.
                            loaded.painter.intrinsicSize().width / loaded.painter.intrinsicSize().height
                        }
                    }
                    composer.updateRememberedValue(aspectRatioCalculation)
                }
                composer.endReplaceableGroup()
                val aspectRatioState = DerivedStates.derivedStateOf(aspectRatioCalculation as Function0<*>)
                // While the flag is false nothing is drawn; each branch opens and closes its own
                // group, empty or not.
                if ((imageVisible as ValueHolder).currentValue() as Boolean) {
                    composer.startReplaceableGroup(-1350770370)
                    val crop = ContentScaling.Companion.crop()
                    val clickableModifier = Clickables.clickable(UiModifier.Companion, false, null, null, {
                        // Does nothing when no activity is found for the view. A non-empty
                        // previewUrl opens that video; otherwise the data of the painter's current
                        // request is passed as the fullscreen image URL.
                        val activity = ActivityLookup.prireRoActivityOf(view)
                        if (activity != null) {
                            if (!previewUrl.isNullOrEmpty()) {
                                FeedHelper.openVideo(activity, VideoSource.Companion.fromUrl(previewUrl))
                            } else {
                                val fullImageUrl = ((painter.requestState as ValueHolder).currentValue() as ImageLoadRequest)
                                    .data.toString()
                                NavigationLookup.controllerOf(view).navigate(
                                    R.id.to_fragment_fullscreen_image,
                                    FullscreenImageFragment.fullscreenArgs(fullImageUrl),
                                    null,
                                    null
                                )
                            }
                        }
                        Unit
                    }, 7)
                    val imageModifier = LayoutModifiers.fillMaxWidth(
                        PaddingModifiers.padding(clickableModifier, 0.0f, DensityPixels(8.0f), 0.0f, 0.0f, 13)
                    )
                    // Precedence: a non-empty previewUrl fixes 16:9, else the loaded ratio if
                    // above 1, else thumbnailAspectRatio, else 1. A loaded portrait image at 0.75,
                    // or one still loading (ratio 1), falls back to the thumbnail ratio or 1.
                    var aspectRatio = 1.0f
                    if (!previewUrl.isNullOrEmpty()) {
                        // 16:9 for videos
                        aspectRatio = 1.7777778f
                    } else if ((aspectRatioState.currentValue() as Number).toFloat() > 1.0f) {
                        aspectRatio = (aspectRatioState.currentValue() as Number).toFloat()
                    } else if (thumbnailAspectRatio != null) {
                        aspectRatio = thumbnailAspectRatio
                    }
                    val sizedModifier = AspectRatioModifiers.aspectRatio(imageModifier, aspectRatio)
                    ImageComposables.image(painter, null, sizedModifier, null, crop, 0.0f, null, composer, 48, 104)
                    // The icon needs both the resolved isVideo flag and a non-empty previewUrl; a
                    // video flag alone shows nothing.
                    if (showPlayIcon && !previewUrl.isNullOrEmpty()) {
                        composer.startReplaceableGroup(-1350769057)
                        val playIcon = ComposeFunctions.painterResource(R.drawable.ic_play, composer)
                        val tint = ColorValue.defaultTint()
                        IconComposables.icon(
                            playIcon,
                            "Play full screen video",
                            BackgroundModifiers.background(
                                LayoutModifiers.size(UiModifier.Companion, DensityPixels(56.0f)),
                                ColorValue(1627389952UL shl 32),
                                ShapeProvider.shape()
                            ),
                            tint,
                            composer,
                            56,
                            0
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1350768689)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1350768682)
                    composer.endReplaceableGroup()
                }
            }
            // When a restart scope is returned, it reruns this call with the same arguments and
            // changed or 1, whose bit 0 keeps the skip test from passing.
            composer.endRestartGroup()?.updateScope { nextComposer: Any?, _: Any? ->
                FullscreenImageButton(
                    featuredImage,
                    previewUrl,
                    thumbnailAspectRatio,
                    showPlayIcon,
                    nextComposer as Composer,
                    changed or 1,
                    defaultsMask
                )
                Unit
            }
        }
    }
}
