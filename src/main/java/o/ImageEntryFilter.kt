/*
 * Predicate object that returns true only for ImageEntry instances, otherwise false.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ImageEntryFilter : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value is ImageEntry
    }

}
