/*
 * Supplies the owner activity's viewModelStore when invoked, reading it again on every call.
 */
package o

import androidx.activity.ComponentActivity as ComponentHost
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val owner: ComponentHost) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        return owner.viewModelStore
    }

}
