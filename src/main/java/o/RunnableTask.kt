/*
 * Adapts a plain Runnable to a Task by running it in onRun.
 */
package o

internal class RunnableTask(private val delegate: Runnable) : Task() {
    override fun onRun() {
        this.delegate.run()
    }
}
