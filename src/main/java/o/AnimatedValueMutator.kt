/*
 * Connects a spring estimator held in springState to the mutator API. mutate runs the caller's
 * block under the estimator's mutex and keeps the AnimationScope that the mutex hands out. update
 * turns a value and a nanosecond time into an estimate and pushes it through that kept scope.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.animation.core.AnimationScope

public class AnimatedValueMutator(private val springState: BooleanState<SpringEstimator>) :
    AnimatedValue, MutatorScope {
    /**
     * update uses this default scope until the first mutate call replaces it.
     */
    var animationScope: AnimationScope = AnimationScopes.defaultScope()

    public override fun update(value: Float, timeNanos: Long) {
        // The state is read on each call, so a replaced estimator takes effect on the next update.
        val estimator = springState.value
        val scope = animationScope
        val estimate = estimator.estimate(value)
        val time = TimeValue.of(timeNanos)
        estimator.update(scope, estimate, time, DrawerHolder.createDefault())
    }

    override suspend fun mutate(
        priority: MutatePriority,
        block: suspend MutatorScope.() -> Unit
    ) {
        springState.value.mutatorMutex.mutate(priority) { scope: AnimationScope ->
            // Later update() calls dispatch through the scope handed out here
            this.animationScope = scope
            block(this@AnimatedValueMutator)
        }
    }
}
