/*
 * Predicate object that returns true only for TextEntry instances, otherwise false.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TextEntryFilter : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value is TextEntry
    }

}
