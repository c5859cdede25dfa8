/*
 * Acts as a coroutine block that resolves a class at runtime and calls its static three-string
 * method to produce an operation string. It then runs a PageRefreshTask, built from that string
 * and the params, on the event storage's I/O context. The reflective call runs on the caller's
 * context, and only the task runs under ioContext.
 */
package o

import o.EventConnector as DataSourceHolder
import o.PageRefreshTask as AppDataSourceTaskD
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PageLoadWorker(
    private val first: String,
    private val second: String,
    private val third: String,
    private val owner: DataSourceHolder,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The target class is resolved at runtime; a reflective failure surfaces its underlying cause
        val blockingOperation = try {
            (ClassResolver.resolve(
                ExpandableListView.getPackedPositionType(0L).toChar(),
                32 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                -1 - TextUtils.indexOf("", '0')
            ) as Class<*>).getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, first, second, third) as String
        } catch (e: Throwable) {
            // A null or non-string result fails the cast with no cause, so that error is rethrown
            // unchanged.
            throw e.cause ?: e
        }

        val dataSource = owner.eventStorage()
        // withContext suspends until the task finishes and returns the task's result as this
        // block's value.
        return withContext(dataSource.ioContext, AppDataSourceTaskD(null, dataSource, blockingOperation, params))
    }
}
