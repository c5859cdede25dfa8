/*
 * Runs ContentLoadAction on the IO dispatcher. Once it finishes, the task hands the Boolean result
 * to the callback in the calling coroutine's context.
 */
package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentLoadTask(
    private val callback: ResultCallback<Boolean>,
    private val content: ContentHost
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            ContentLoadAction(content).run()
        }
        callback.onResult(result)
    }
}
