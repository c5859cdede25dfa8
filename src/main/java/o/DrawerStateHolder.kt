package o

import androidx.camera.core.impl.DeferrableSurface
import java.util.Comparator

/**
 * Element that exposes its current [DrawerValue].
 */
interface DrawerStateHolder : Modifiers.Modifier {
    fun drawerValue(): DrawerValue

    /**
     * Orders deferrable surfaces by their priority.
     */
    class ByPriority(val child: OnMeasure) : Comparator<Any> {
        override fun compare(r1: Any, r2: Any): Int {
            // Sorts ascending by priority. Both arguments must be DeferrableSurface, or the cast
            // throws ClassCastException.
            return OnMeasure.priority(r1 as DeferrableSurface) - OnMeasure.priority(r2 as DeferrableSurface)
        }

        companion object {
            /**
             * Applies [it] to [key] and returns its result.
             */
            @JvmStatic
            fun filter(key: DrawerStateHolder,
                       it: (Modifiers.Modifier) -> Boolean): Boolean {
                // The result of it is returned unchanged.
                val candidate = it(key)
                return candidate
            }
        }
    }
}
