/*
 * Renders a drawing block into an offscreen image that is kept between calls, and can later copy
 * that image onto another DrawScope. draw makes sure the image exists and is large enough. It then
 * points the shared canvas state at the image's painter, clears the image, runs the block and
 * restores the earlier state. drawInto copies the stored image, limited to lastSize, into a target
 * scope. It throws unless draw has already run at least once.
 */
package app

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.material.Colors
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal class CachedDrawer {
    /**
     * Size passed to the most recent draw call. drawInto uses it as the source size, so a reused
     * image that is larger than this size is only copied in part.
     */
    private var lastSize: Long
    private var cachedImage: CachedImage? = null
    private var painter: Painter? = null
    private val canvas = Canvas()

    class CheckboxList {
        @JvmField
        val items: MutableList<CheckboxImpl> = ArrayList()
    }
    init {
        val direction = LayoutDirection.Ltr
        val observer = SnapshotSystem
        lastSize = SnapshotSystem.zero()
    }

    fun draw(
        size: Long,
        measurer: SnapshotHandle,
        layoutDirection: LayoutDirection,
        block: DrawScope.() -> Unit
    ) {
        // Reads the fields into locals so the null checks below let the rest of the method use
        // them as non-null.
        var image = cachedImage
        var painter = painter
        // the cached image is only recreated when it is missing or too small
        if (image == null ||
            painter == null ||
            SnapshotSystem.width(size) > image.width() ||
            SnapshotSystem.height(size) > image.height()
        ) {
            // The new image matches the requested size exactly. For example, an existing 200x100
            // image with a 150x120 request fails on height (120 > 100) and is replaced by a
            // 150x120 image.
            image = GraphicsUtils.createImage(
                SnapshotSystem.width(size),
                SnapshotSystem.height(size)
            )
            painter = PainterFactory.create(image)
            cachedImage = image
            this.painter = painter
        }
        // Updated even when the image is reused: a 150x80 request on a 200x100 image keeps that
        // image and records 150x80 here.
        lastSize = size
        with(canvas) {
            with(
                GraphicsUtils.toSize(size)
            ) drawSize@{
                // All four state values are saved before being overwritten, so code that uses the
                // canvas after this call sees its own settings again.
                val prevMeasurer = state.measurer
                val prevLayoutDirection = state.direction
                val prevCanvas = state.painter
                val prevSize = state.size
                // draw into the cached image, then put the previous state back
                with(state) {
                    this.measurer = measurer
                    this.direction = layoutDirection
                    this.painter = painter
                    this.size = this@drawSize
                }
                painter.draw()
                // Clears the whole area first, because a reused image still holds the previous
                // frame.
                drawRect(color = Colors.black(), blendMode = BlendModes.clear())
                block()
                painter.finish()
                with(state) {
                    this.measurer = prevMeasurer
                    this.direction = prevLayoutDirection
                    this.painter = prevCanvas
                    this.size = prevSize
                }
                image.prepare()
            }
        }
    }

    fun drawInto(
        target: DrawScope,
        alpha: Float,
        colorFilter: ImageFilter?
    ) {
        // Only set by draw, so calling this first fails here.
        val image = cachedImage
            ?: throw IllegalStateException(
                "drawCachedImage must be invoked first before " +
                    "attempting to draw the result into another destination"
            )

        with(target) {
            drawImage(
                image = image,
                srcSize = lastSize,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    }

}
