/*
 * Draws a remote image inside a box sized to a fixed aspect ratio, optionally clickable, with an
 * optional overlay painter drawn over it, by driving the Compose composer directly. Content first
 * records in a dirty bit set which arguments changed, and skips the whole group when none did.
 * Otherwise it resolves defaulted arguments, builds the box layout node, loads the image through
 * the current image loader and emits one or two images. Start and end calls on the composer must
 * stay balanced, and a restart lambda re-runs Content with the same arguments when the group is
 * recomposed.
 */
package app

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.graphics.painter.Painter as UiPainter
import coil.compose.ImagePainter as RemoteImagePainter
import common.RemoteImageRequest
import common.UiApplier
import common.UiDensity
import common.UiViewConfiguration
import o.LayoutMaterializer

@OptIn(InternalComposeApi::class)
class MessageImage : Runnable {
    override fun run() {
    }

    companion object {
        // Shows the image at [url] with the given aspect ratio, optionally clickable,
        // and draws [overlay] on top of it when one is given.
        @JvmStatic
        fun Content(
            aspectRatio: Float,
            overlay: RemoteImagePainter?,
            url: String,
            modifier: UiModifier?,
            onClick: (() -> Unit)?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // Each argument owns a three-bit slot in changed and dirty (aspectRatio 14, overlay
            // 112, url 896, modifier 7168, onClick 57344). A defaults bit for an argument fills
            // its slot. Otherwise, unless the caller already filled the slot, the composer is
            // asked whether the value differs: for example, a new aspectRatio adds 4 and an
            // unchanged one adds 2.
            val composer = parentComposer.startRestartGroup(-816778364)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 14) == 0) {
                dirty = changed or (if (composer.changedFloat(aspectRatio)) 4 else 2)
            } else {
                dirty = changed
            }
            // This is kept so the overlay can be replaced with null later, once the group is not
            // skipped.
            val overlayDefault = defaults and 2
            var overlayPainter = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 48
            } else if ((changed and 112) == 0) {
                dirty = dirty or (if (composer.changed(overlay)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 384
            } else if ((changed and 896) == 0) {
                dirty = dirty or (if (composer.changed(url)) 256 else 128)
            }
            var imageModifier = modifier
            if ((defaults and 8) != 0) {
                dirty = dirty or 3072
            } else if ((changed and 7168) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            var click = onClick
            if ((defaults and 16) != 0) {
                dirty = dirty or 24576
            } else if ((57344 and changed) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 16384 else 8192)
            }
            // Nothing relevant changed: skip the whole group.
            if ((dirty and 46811) == 9362 && composer.skipping) {
                // This is reached only when every slot holds its unchanged value 2, 16, 128, 1024
                // or 8192 (sum 9362) under the mask, so a single changed argument forces a full
                // re-run.
                composer.skipToGroupEnd()
            } else {
                // Defaulted arguments are replaced only here, after the skip test. The restart
                // lambda captures these resolved values and passes the same defaults, so they are
                // replaced again on restart.
                if (overlayDefault != 0) {
                    overlayPainter = null
                }
                if ((defaults and 8) != 0) {
                    imageModifier = UiModifier.EMPTY
                }
                if ((defaults and 16) != 0) {
                    click = null
                }
                val sizedModifier = SizeModifiers.aspectRatio(UiModifier.EMPTY, aspectRatio)
                // Without a click handler no clickable modifier is added, and the box only gets
                // the aspect ratio.
                val clickModifier = click?.let { handler ->
                    ClickableModifiers.clickable(UiModifier.EMPTY, false, null, null, { handler() }, 7)
                }
                val boxModifier = sizedModifier.then(clickModifier ?: UiModifier.EMPTY)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasure.rememberMeasurePolicy(UiAlignment.Defaults.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as UiDensity
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
                val nodeFactory = UiNode.Ops.constructor()
                val content = LayoutMaterializer.materializerOf(boxModifier)
                // The layout node can only be built under a UiApplier; any other applier throws
                // IllegalStateException.
                if (composer.getApplier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // A new node is created only while inserting. On later compositions the existing
                // node is reused, and only its measure policy, density, layout direction and view
                // configuration are set again.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.Ops.setMeasurePolicy())
                NodeUpdater.set(composer, density, UiNode.Ops.setDensity())
                NodeUpdater.set(composer, layoutDirection, UiNode.Ops.setLayoutDirection())
                NodeUpdater.set(composer, viewConfiguration, UiNode.Ops.setViewConfiguration())
                composer.enableReusing()
                content.invoke(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // The request is built from the parsed url and the Android Context read from the
                // composition local. The painter comes from that request, the current image loader
                // and the default execute callback.
                val imageData = ImageUrl.Parser.parse(url)
                composer.startReplaceableGroup(604400049)
                val executeCallback = RemoteImagePainter.ExecuteCallback.DEFAULT
                val imageLoader = ImageLoaderAccess.current(ImageLoaderLocal.local(), composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(ContextLocals.localContext()) as Context
                val requestBuilder = RemoteImageRequest.Builder(context)
                requestBuilder.data = imageData
                val painter = ImagePainters.rememberImagePainter(requestBuilder.build(), imageLoader, executeCallback, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Both images fill the whole box and share imageModifier, so the overlay, emitted
                // second, covers exactly the same area as the main image.
                ImageComposables.image(painter as UiPainter, null, SizeModifiers.fillMaxSize(imageModifier), null, null, 0.0f, null, composer, 48, 120)
                // Each branch opens its own group, so the composer can tell the with-overlay and
                // without-overlay shapes apart. Both are closed by the same end call below.
                if (overlayPainter == null) {
                    composer.startReplaceableGroup(-538377497)
                } else {
                    composer.startReplaceableGroup(-2095576998)
                    ImageComposables.image(overlayPainter as UiPainter, null, SizeModifiers.fillMaxSize(imageModifier), null, null, 0.0f, null, composer, 48, 120)
                }
                composer.endReplaceableGroup()
                // These closing calls match, innermost first, the groups opened around the box,
                // the layout node and its content. Removing or reordering one unbalances the
                // composer's group stack.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // When this returns null, no restart lambda is registered.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart call passes changed with bit 0 set and the original defaults,
                // reusing the already resolved overlay, modifier and click values.
                restartScope.updateScope { nextComposer: Any?, _: Any? ->
                    Content(aspectRatio, overlayPainter, url, imageModifier, click, nextComposer as Composer, changed or 1, defaults)
                }
            }
        }
    }
}
