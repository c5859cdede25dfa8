/*
 * Emits a horizontal divider as a restartable composable. It records which arguments changed and
 * fills defaulted ones from the theme and fixed dimensions. It then draws a full-width box of the
 * chosen thickness and color, optionally indented at the start. The restart scope calls divider
 * again with the resolved values. The class also wraps an OrientationRequest as a Runnable.
 */
package o

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SpacerRenderer(@JvmField val request: OrientationRequest) : Runnable {

    companion object {

        @JvmStatic
        fun divider(d: Modifier, childrenUpdater: Long, animationRatio: Float, height: Float, dp: Composer, categoryList: Int, listener: Int) {
            // Tracing hook; nothing is recorded.
            CompositionTracing.tracer?.isEnabled()
            val composer = dp.startRestartGroup(-1249392198)
            // Bits of dirty record which arguments changed; bits of listener mark arguments left at their defaults.
            var dirty = categoryList
            var modifier = d
            var color = childrenUpdater
            var thickness = animationRatio
            var startIndent = height
            // A defaulted modifier is marked 6 without comparing. Otherwise the composer is asked
            // only if the caller left the slot empty: 4 means changed and 2 means unchanged.
            if ((listener and 1) != 0) {
                dirty = dirty or 6
            } else if ((categoryList and 0xe) == 0) {
                dirty = dirty or (if (composer.changed(d)) 4 else 2)
            }
            if ((categoryList and 0x70) == 0) {
                // A defaulted color is recorded as unchanged (16) without calling
                // composer.changed.
                dirty = dirty or (if ((listener and 2) == 0 && composer.changed(color)) 32 else 16)
            }
            if ((listener and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((categoryList and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(thickness)) 256 else 128)
            }
            if ((listener and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((categoryList and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(startIndent)) 2048 else 1024)
            }
            // 1170 is 2+16+128+1024, meaning all four arguments are unchanged. Skipping needs that
            // and a skipping composer.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // Bit 1 of categoryList is set by the restart scope below. In that case, defaults
                // were already resolved and are reused unless the composer marks them invalid.
                if ((categoryList and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    if ((listener and 1) != 0) {
                        modifier = Modifier
                    }
                    if ((listener and 2) != 0) {
                        // The default color is the theme's content color at 0.12 alpha.
                        color = ColorValue.withAlpha((Theme.colors(composer).contentColor.value as ColorValue).packed, 0.12f)
                    }
                    if ((listener and 4) != 0) {
                        thickness = Dimension.of(1.0f)
                    }
                    if ((listener and 8) != 0) {
                        startIndent = Dimension.of(0.0f)
                    }
                }
                composer.endDefaults()
                // A startIndent of 0 adds no padding; any other value pads only the start edge.
                val indent = if (startIndent != 0.0f) {
                    PaddingModifiers.padding(Modifier, startIndent, 0.0f, 0.0f, 0.0f, 14)
                } else {
                    Modifier
                }
                composer.startReplaceableGroup(1228914189)
                // A hairline thickness becomes exactly one pixel.
                val lineThickness = if (Dimension.equal(thickness, Dimension.hairline())) {
                    Dimension.of(1.0f / (composer.consume(CompositionLocals.density()) as DensityInfo).density)
                } else {
                    thickness
                }
                composer.endReplaceableGroup()
                // Full width comes before the height, and the background is drawn as a plain
                // rectangle in color.
                BoxLayout.box(
                    BackgroundModifiers.background(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier.then(indent)), lineThickness),
                        color,
                        Shapes.rectangle()
                    ),
                    composer,
                    0
                )
            }
            // On recomposition the scope passes the already-resolved modifier, color and sizes
            // together with categoryList or 1. This way the defaults block is skipped.
            composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                divider(modifier, color, thickness, startIndent, nextComposer, categoryList or 1, listener)
            }
            CompositionTracing.tracer?.isEnabled()
        }
    }

    override fun run() {
        // The callback is always null here, so this throws NullPointerException.
        (null as OrientationRequest.Callback?)!!.handle(request)
    }
}
