/*
 * Acts as a coroutine block that reflectively calls a runtime-resolved class's static read method
 * with two strings to get an operation string. It then runs a SessionReadTask, built from that
 * string and the params, on the event storage's I/O context. Storage is fetched only after the
 * reflective step succeeds.
 */
package o

import o.EventConnector as DataSourceHolder
import o.SessionReadTask as AppDataSourceTaskB
import android.view.Gravity
import android.view.View
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PageReadWorker(
    private val first: String,
    private val second: String,
    private val owner: DataSourceHolder,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The target class is resolved at runtime; a reflective failure surfaces its underlying cause
        val blockingOperation = try {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(
                (-1 - packedPositionForChild.compareTo(0L)).toChar(),
                32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>).getMethod("read", String::class.java, String::class.java).invoke(null, first, second) as String
        } catch (e: Throwable) {
            // A null or non-string result fails the cast with no cause, so that error is rethrown
            // as is.
            throw e.cause ?: e
        }

        val dataSource = owner.eventStorage()
        // The caller suspends here until the read task completes, and the task's result becomes
        // this block's value.
        return withContext(dataSource.ioContext, AppDataSourceTaskB(null, dataSource, blockingOperation, params))
    }
}
