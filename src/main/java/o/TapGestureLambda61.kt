/*
 * Adapter that calls onTap and ignores the position argument it receives.
 */
package o

import kotlin.jvm.internal.Lambda

internal class TapGestureLambda61(
    internal val onTap: Function0<Unit>
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(position: Any?) {
        onTap.invoke()
    }
}
