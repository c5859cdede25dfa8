package o

import kotlin.jvm.internal.Lambda

/**
 * Handler which does nothing.
 */
object EmptyHandler : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * This accepts any value, including null, and has no effect.
     */
    override fun invoke(value: Any?) {
    }

}
