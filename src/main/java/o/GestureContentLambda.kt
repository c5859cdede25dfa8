/*
 * Lays out gesture-detecting content for a ContentBuffer, with an offset that depends on a toggle
 * state. It reads the density from the composition and derives a dp value from the buffer width.
 * It then passes that value and its stored fields and callbacks into two wrapped child lambdas for
 * GestureDetector2.detect.
 */
package o

import android.net.Uri
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * The constructor values are handed unchanged to GestureContentLambda1 and GestureContentLambda2
 * on each call.
 */
internal class GestureContentLambda(private val annotation: AnnotationSource,
                                    private val gestureContent: GestureContent,
                                    private val index: Int,
                                    private val field: FieldAccessor,
                                    private val parcelizer: ParcelizerHolder,
                                    private val list: List<ItemEntry>,
                                    private val onEmpty: () -> Unit,
                                    private val list1: List<ExtraEntry>,
                                    private val onString: (String) -> Unit,
                                    private val index1: Int,
                                    private val rtl: LayoutDirectionHolder,
                                    private val onBoolean: (Boolean) -> Unit,
                                    private val onEmpty3: () -> Unit,
                                    private val onEmpty4: () -> Unit,
                                    private val onEmpty5: () -> Unit,
                                    private val onStringBoolean: (String, Boolean) -> Unit,
                                    private val onUri: (Uri) -> Unit,
                                    private val onString8: (String) -> Unit,
                                    private val onString9: (String) -> Unit,
                                    private val onEmpty10: () -> Unit,
                                    private val value: StartValueHolder) : Lambda<Unit>(3), Function3<ContentBuffer, Composer, Int, Unit> {

    // When the 0xe bits of p3 are clear, composer.changed sets 4 if the buffer changed and 2 if it
    // did not.
    override fun invoke(p1: ContentBuffer, p2: Composer, p3: Int) {
        // Recompose only when the buffer changed or skipping is not possible
        val dirty = if ((p3 and 0xe) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Skips only when (dirty and 0x5b) equals 0x12. For example, p3 = 0x10 with an unchanged
        // buffer gives dirty = 0x12.
        if ((dirty and 0x5b xor 0x12) == 0 && p2.isSkipping()) {
            p2.skipToGroupEnd()
        } else {
            val f = Dimens.toDp(p1.width())

            val composer: Composer = p2

            val offsetHolder = composer.consume(DensityLocals.key()) as PixelDensity

            val dp: Float
            // The state's current value is cast to Boolean.
            if ((field.toggleState as ValueState).current() as Boolean) {
                // When toggled on, f * 9 / 16 is subtracted from the fromPx width, so f = 160
                // subtracts 90.
                dp = offsetHolder.toDp(Dimens.fromPx(p1.width()) - (f * 9.0f / 16.0f))
            } else {
                dp = offsetHolder.toDpWhole(Dimens.fromPx(p1.width()))
            }

            val color = annotation.items.get(0).value
            val defaultColor = SaverDefaults.defaultColor()
            val contentColor = SaverDefaults.contentColor()

            // The flags keep only the 0x380 bits of index shifted right by 3, so index = 0x1c00
            // contributes 0x380.
            GestureDetector2.detect(
                LambdaWrapper.wrap(composer, -819893712, GestureContentLambda1(dp, parcelizer, field, list, index)),
                null,
                gestureContent,
                null,
                0.0f,
                color,
                defaultColor,
                contentColor,
                LambdaWrapper.wrap(composer, -819894066, GestureContentLambda2(field, parcelizer, p1, index, onEmpty, list, list1, onString, index1, rtl, onBoolean, onEmpty3, onEmpty4, onEmpty5, onStringBoolean, onUri, onString8, onString9, onEmpty10, value)),
                composer,
                (index shr 3 and 0x380) or 0x6000006,
                26)
        }
    }

}
