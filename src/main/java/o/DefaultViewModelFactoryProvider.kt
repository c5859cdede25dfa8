/*
 * Supplies the owner activity's defaultViewModelProviderFactory when invoked, reading it again on
 * every call.
 */
package o

import androidx.activity.ComponentActivity as ComponentHost
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProvider(private val owner: ComponentHost) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        return owner.defaultViewModelProviderFactory
    }

}
