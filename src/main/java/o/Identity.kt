/*
 * Function that returns its argument unchanged, null included.
 */
package o

import java.util.function.Function as LifecycleDestroyedException

class Identity : LifecycleDestroyedException<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return value
    }
}
