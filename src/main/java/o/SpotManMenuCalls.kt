@file:Suppress("ObjectPropertyName", "FunctionName", "ClassName", "UNUSED_PARAMETER", "UNCHECKED_CAST")

package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import app.RowItem
import app.ScreenState

// Compiled-form names that the spotman menu's body (com.prirero.android.spotmanmenu.SpotManMenuContentLambda) uses
// beyond those of o/ScriptItemCalls.kt and o/UnmuteHintCalls.kt: its state, remembered values, the Box policy, the
// card's shadow and shape, the progress indicator.

/** Runs [block] as a composable in [composer]'s composition. */
private fun compose(composer: Composer, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit).invoke(composer, 0)

// The composer's calls: changed(value), rememberedValue(), updateRememberedValue(value).
fun Composer.RemoteActionCompatParcelizer(value: Any?): Boolean = changed(value)
fun Composer.`MediaSessionCompat$QueueItem`(): Any? = rememberedValue()
fun Composer.write(value: Any?) = updateRememberedValue(value)

/** Composer.Empty: what a slot holds before anything is remembered in it. */
val Composer.Companion.RemoteActionCompatParcelizer: EmptySlot get() = EmptySlot

object EmptySlot {
    fun IconCompatParcelizer(): Any = Composer.Empty
}

// The menu's state: a State of the screen's state over its rows, and the list's scroll state.
typealias `LazyListKt$rememberLazyListMeasurePolicy$1$1`<T> = State<T>
typealias `TokenFilter$Inclusion`<T> = ScreenState<T>
typealias versionFor = RowItem
typealias `FocusableKt$focusable$2$5` = LazyListState

/** State.value. */
fun <T> State<T>.read(): T = value

/** The screen state's loading, data and syncing. */
val <T> ScreenState<T>.IconCompatParcelizer: Boolean get() = isLoading
val <T> ScreenState<T>.AudioAttributesCompatParcelizer: T? get() = data
val <T> ScreenState<T>.read: Boolean get() = isSyncing

/** rememberBoxMeasurePolicy(alignment, propagateMinConstraints). */
object `Transition$updateTarget$2` {
    @JvmStatic
    fun IconCompatParcelizer(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        LayoutScopeBridge.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

/** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor). */
object `LongPressTextDragObserverKt$detectDragGesturesWithObserver$3` {
    @JvmStatic
    fun write(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Color, spotColor: Color) =
        modifier.shadow(elevation.dp, shape, clip, ambientColor, spotColor)
}

/** RoundedCornerShape(size). */
object `MagnifierKt$magnifier$4$3` {
    @JvmStatic fun IconCompatParcelizer(size: Float): Shape = RoundedCornerShape(size.dp)
}

/** DefaultShadowColor. */
object `AndroidSelectionHandles_androidKt$HandlePopup$1` {
    @JvmStatic fun RemoteActionCompatParcelizer(): Color = DefaultShadowColor
}

/** material CircularProgressIndicator(modifier, color, strokeWidth); defaults bits 0 and 2 keep modifier and width. */
object `FocusInteractionKt$collectIsFocusedAsState$1` {
    @JvmStatic
    fun read(modifier: Modifier?, color: Color, strokeWidth: Float, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            CircularProgressIndicator(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                color = color,
                strokeWidth = if (defaults and 4 != 0) ProgressIndicatorDefaults.StrokeWidth else strokeWidth.dp,
            )
        }
}
