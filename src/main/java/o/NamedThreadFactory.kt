/*
 * Makes default-factory threads that run each runnable through a RunnableTask and number them by
 * name.
 */
package o

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory(private val name: String, private val counter: AtomicLong) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {

        val wrap = RunnableTask(runnable)
        val thread = Executors.defaultThreadFactory().newThread(wrap)
        // For example, name "io" with the counter at 3 gives "io3"; a shared counter keeps numbers
        // unique.
        thread.name = this.name + counter.andIncrement
        return thread
    }
}
