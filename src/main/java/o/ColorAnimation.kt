/*
 * Animates a color held as a Long toward each new target, by default with SpringSpecs.create();
 * the converter is remembered per color space, so it is rebuilt only when that space changes.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private val DefaultSpec: ElasticSpec<ColorValues> = SpringSpecs.create()

@Composable
fun animateColor(
    value: Long,
    spec: MotionSpec<ColorValues> = DefaultSpec,
    finishedListener: ((ColorValues) -> Unit)? = null
): LazyListMeasureHolder<ColorValues> {
    val colorSpace = ColorValues.colorSpace(value)
    val converter = remember(colorSpace) {
        ColorConverters.forColor(ColorValues)
            .invoke(ColorValues.colorSpace(value))
    }
    return ValueAnimations.animate(
        ColorValues.box(value), converter,
        spec, finishedListener = finishedListener
    )
}
