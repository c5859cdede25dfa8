/*
 * Holds an autofill callback, the handler it belongs to and the autofill types it covers, and
 * compares entries by all three values. The nested Canceller stores the completer it receives in a
 * shared atomic reference, so whoever holds that reference can complete the future later.
 */
package o

import androidx.compose.ui.autofill.AutofillType
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class AutofillEntry {
    var callback: ((String) -> Unit)? = null
    var handler: AutofillHandler? = null
    var autofillTypes: List<AutofillType> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillEntry) return false

        if (autofillTypes != other.autofillTypes) return false
        if (handler != other.handler) return false
        if (callback != other.callback) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal entries hash alike; null handler or callback
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = autofillTypes.hashCode()
        result = 31 * result + (handler?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    // Hands the completer over to completerRef; the returned tag describes the future.
    class Canceller(
        var completerRef: AtomicReference<CallbackToFutureAdapter.Completer<Any?>>,
        var message: String
    ) : CallbackToFutureAdapter.Resolver<Any?> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            this.completerRef.set(completer)
            // For example, the message "save" gives the tag "save-cancellation".
            return "$message-cancellation"
        }
    }
}
