/*
 * Declares a suspending mutate that runs a block in a MutationScope at a MutatePriority, plus a
 * three-string Sink callback and a Listener for input and visibility events.
 */
package o

import androidx.compose.foundation.MutatePriority
import com.prirero.android.lock.data.LockFieldType

interface MutatorHost {
  suspend fun mutate(priority: MutatePriority, block: suspend MutationScope.() -> Unit)

  fun interface Sink {
    fun accept(id: String, label: String, content: String)
  }

  interface Listener {
    fun onInput(value: String)
    fun onFieldInput(id: LockFieldType, value: String)
    fun onRecycle()
    fun onShow()
    fun onHide()
    fun onDismiss()
  }
}
