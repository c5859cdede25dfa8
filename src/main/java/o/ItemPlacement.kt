/*
 * Builds an ItemResult inside a composition from a remembered layout holder plus the given
 * padding, color and index function. read first reuses a ValueHolder keyed on the layout owner and
 * the default position, and writes the density-measured f into its state. It then reuses or
 * rebuilds an ItemResultImpl keyed on that holder and the three arguments. Groups close in the
 * reverse order they open.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

object ItemPlacement {

  private val spanDelta: (ItemInfo) -> Float = SpanDelta

  /**
   * IndexClamp: current 3, target 7 and 5 items gives 7→4→4. An item count of 0 makes the second
   * range empty, and coerceIn throws.
   */
  internal val clamp: (ItemInfo, Int, Int) -> Int = IndexClamp

  @JvmStatic
  fun read(
    rtl: LayoutDirectionState,
    padding: MutableStateHolder<Float>,
    color: ValueState<Float>,
    f: Float,
    function: (ItemInfo, Int, Int) -> Int,
    composer: Composer,
    changed: Int
  ): ItemResult {
    composer.startGroup(-776119664)
    val layoutDirection = rtl.owner
    val positionFn = Row.defaultPosition()
    composer.startGroup(-632875505)
    composer.startGroup(-1050829310)
    composer.startGroup(-3686552)
    val ownerChanged = composer.changed(layoutDirection)
    val positionChanged = composer.changed(positionFn)
    var remembered = composer.rememberedValue()
    if ((ownerChanged or positionChanged) || remembered === Composer.empty()) {
      remembered = ValueHolder(
        layoutDirection,
        positionFn
      )
      composer.updateRememberedValue(remembered)
    }
    composer.endGroup()
    val badgeEnv = remembered as ValueHolder
    val density = composer.consume(LocalDensity.get()) as Density
    // This runs on every call, not only when the holder is rebuilt, so its state tracks the
    // current density and f.
    badgeEnv.state.update(density.measure(f))
    composer.endGroup()
    val info = badgeEnv as ItemInfo
    composer.startGroup(-632874525)
    val keys = arrayOf(info, padding, color, function)
    composer.startGroup(-3685570)
    var keysChanged = false
    // Uses or rather than || so that changed() runs for every key.
    for (key in keys) {
      keysChanged = keysChanged or composer.changed(key)
    }
    var result = composer.rememberedValue()
    if (keysChanged || result === Composer.empty()) {
      result = ItemResultImpl(
        info,
        padding,
        color,
        function
      )
      composer.updateRememberedValue(result)
    }
    composer.endGroup()
    val itemResult = result as ItemResultImpl
    composer.endGroup()
    composer.endGroup()
    composer.endGroup()
    return itemResult as ItemResult
  }
}
