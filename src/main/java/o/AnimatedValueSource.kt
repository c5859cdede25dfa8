/*
 * Declares an animated value source that can be mutated, checked for activity and sampled with
 * valueAt. Runner, when run, passes its callback to the host's scheduler.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.animation.core.AnimationScope

public interface AnimatedValueSource {
    public abstract suspend fun mutate(priority: MutatePriority, block: suspend (AnimationScope) -> Unit)

    public abstract fun isActive(): Boolean

    public abstract fun valueAt(t: Float): Float

    class Runner(
        @JvmField val host: AnimationHost,
        @JvmField val callback: AnimationCallback
    ) : Runnable {
        public override fun run() {
            host.scheduler.schedule(callback)
        }
    }
}
