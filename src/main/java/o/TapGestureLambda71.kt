/*
 * Click action that runs onTap and always returns true, reporting the action as handled.
 */
package o

import kotlin.jvm.internal.Lambda

internal class TapGestureLambda71(
    internal val onTap: Function0<Unit>
) : Lambda<Boolean>(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        onTap.invoke()
        return true
    }
}
