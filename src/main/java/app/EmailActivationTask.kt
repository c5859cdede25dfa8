package app

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.tasks.BackEndTask
import o.Logger

/**
 * Requests an email activation (the PIN mail) for execute(email, pageIndex); the request itself is
 * o.EmailActivationTask's.
 */
abstract class EmailActivationTask : BackEndTask<Any?, Void, DsEmailActivationResponse>() {

    override fun doInBackground(vararg params: Any?): DsEmailActivationResponse =
        o.EmailActivationTask().doInBackground(*params) as DsEmailActivationResponse

    abstract override fun onSuccess(data: DsEmailActivationResponse)

    abstract override fun onError(error: Throwable)

    fun logError(message: String?) = Logger.logError(message)
}
