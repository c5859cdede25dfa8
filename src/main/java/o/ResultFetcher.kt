/*
 * Hands ResultHolder.Result values to a callback, either directly or through an activity and
 * executor.
 */
package o

import android.app.Activity
import java.util.concurrent.Executor

interface ResultFetcher {

    fun requestAll(callback: Callback2<ResultHolder.Result>)

    fun request(
        activity: Activity,
        executor: Executor,
        callback: Callback2<ResultHolder.Result>
    )
}
