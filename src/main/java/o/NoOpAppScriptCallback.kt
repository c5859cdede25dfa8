/*
 * Two-argument callback that ignores its key and info and does nothing.
 */
package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object NoOpAppScriptCallback : Lambda<Unit>(2), Function2<String, Any?, Unit> {

    override fun invoke(key: String, info: Any?) {
        //Nothing
    }

}
