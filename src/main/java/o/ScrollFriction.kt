/*
 * Exposes the platform scroll friction, read once from ViewConfiguration when the file's
 * properties initialize. It also remembers a MutableStateHolder built from the current Density
 * across compositions.
 */
package o

import android.view.ViewConfiguration
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

private val scrollFriction: Float = ViewConfiguration.getScrollFriction()

fun scrollFriction(): Float = scrollFriction

/** Returns a holder kept across compositions and rebuilt when the density value changes. */
fun <T> rememberScrollFrictionState(composer: Composer): MutableStateHolder<T> {
  composer.startGroup(-903108490)
  val density = composer.consume(LocalDensity.get()) as Density
  val measure = density.measure_loadForForegroundApp()
  composer.startGroup(-3686930)
  val changed = composer.changed(measure)
  var remembered = composer.rememberedValue()
  // Only the measure value is the key, so a different Density with an equal measure keeps the
  // earlier holder.
  if (changed || remembered === Composer.empty()) {
    remembered = MutableStateHolderImpl<T>(FixtureLayoutTagData(density))
    composer.updateRememberedValue(remembered)
  }
  composer.endGroup()
  // T is erased, so this cast checks nothing about T.
  @Suppress("UNCHECKED_CAST")
  val holder = remembered as MutableStateHolder<T>
  composer.endGroup()
  return holder
}
