/*
 * Provides preset strategies that turn a source size and a destination size into a per-axis
 * ScaleFactor. The width, height, inside, fit and fill presets put one factor on both axes, which
 * keeps the aspect ratio.
 */
package o

/** Computes the scale that maps a source size onto a destination size. */
interface ScaleCombiner {
    fun combine(src: Size, dst: Size): ScaleFactor

    companion object {
        val FillWidth: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                // For example, a source width of 100 and a destination width of 300 give 3 on both
                // axes, so the height also triples whatever the destination height is.
                val widthScale = dst.width / src.width
                return ScaleFactor(widthScale, widthScale)
            }
        }

        val FillHeight: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                val heightScale = dst.height / src.height
                return ScaleFactor(heightScale, heightScale)
            }
        }

        val Inside: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                // A source that already fits on both axes stays at 1, so Inside never enlarges.
                // Only a source that is too big on some axis is shrunk, using the same fitScale
                // that Fit uses.
                if (src.width <= dst.width && src.height <= dst.height) {
                    return ScaleFactor(1f, 1f)
                }
                val scale = fitScale(src, dst)
                return ScaleFactor(scale, scale)
            }
        }

        val Fit: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                val scale = fitScale(src, dst)
                return ScaleFactor(scale, scale)
            }
        }

        val Fill: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                // Taking the larger ratio makes the source cover the destination and overflow on
                // the other axis. For example, a 100x50 source into a 200x200 destination gives
                // max(2, 4) = 4, so the result is 400x200.
                val scale = maxOf(
                    dst.width / src.width,
                    dst.height / src.height
                )
                return ScaleFactor(scale, scale)
            }
        }

        val Fixed = FixedScale()

        // Scales each axis on its own, so the source covers the destination exactly.
        val FillBounds: ScaleCombiner = object : ScaleCombiner {
            override fun combine(src: Size, dst: Size): ScaleFactor {
                val widthScale = dst.width / src.width
                val heightScale = dst.height / src.height
                return ScaleFactor(widthScale, heightScale)
            }
        }
    }
}
