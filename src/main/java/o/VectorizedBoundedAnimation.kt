/*
 * Runs an animation toward a fixed target vector, converting between T and vectors through spec
 * and delegating the math to an AnimationState. The end value, duration and a clamped end velocity
 * are worked out once at construction; after that, each getter either asks the state for a given
 * play time or, from durationNanos on, returns those cached results.
 */
package o

/**
 * Animation whose end value, duration and end velocity are computed once from the
 * [animationState] when it is created.
 */
class VectorizedBoundedAnimation<T, V : AnimationVector>
private constructor(
    private val animationState: AnimationState<V>,
    override val spec: AnimationSpec<T, V>,
    initialValue: T,
    elevation: V
) : FiniteAnimation<T, V> {

    /**
     * Builds the AnimationState by passing the spec to compilation.create, then hands both to the
     * private constructor.
     */
    constructor(
        compilation: AnimationSpecProvider<T>,
        provider: AnimationSpec<T, V>,
        initialValue: T,
        elevation: V
    ) : this(compilation.create(provider), provider, initialValue, elevation)

    private var infinite = false

    private val initialValue: T = initialValue

    /**
     * Kotlin runs property initializers from top to bottom, so this vector must be set before
     * endValue, durationNanos and endVector, which all read it; endVector also needs
     * durationNanos.
     */
    private val initialVelocity: V = spec.convertToVector(initialValue)

    private val targetVector = elevation.copy()

    override val endValue: T =
        spec.convertFromVector(
            animationState.endVelocity(initialVelocityVector = initialVelocity, endSnapshot = elevation)
        )

    override val durationNanos: Long = animationState.computeDurationNanos(
        initialVelocity = initialVelocity,
        targetVector = elevation
    )

    private val endVector = animationState.velocityFromNanos(
        playTime = durationNanos,
        initialVelocityVector = initialVelocity,
        targetVector = elevation
    ).copy()

    init {
        // Clamps each component to plus or minus maxVelocity: with a maximum of 10, a component of
        // 15 becomes 10 and one of -12 becomes -10.
        for (i in 0 until endVector.size) {
            // Keep the end velocity within the state's maximum velocity.
            endVector[i] = endVector[i].coerceIn(
                -animationState.maxVelocity(),
                animationState.maxVelocity()
            )
        }
    }

    override fun isFinishedAt(playTimeNanos: Long): Boolean {
        return playTimeNanos >= durationNanos
    }

    override fun isInfinite(): Boolean = infinite

    /**
     * Before durationNanos the state computes the value from the play time; from then on the
     * cached endValue is returned, in step with isFinishedAt.
     */
    override fun getValueFromNanos(playTimeNanos: Long): T {
        return if (playTimeNanos < durationNanos) {
            spec.convertFromVector(
                animationState.valueFromNanos(
                    playTimeNanos, initialVelocity,
                    targetVector
                )
            )
        } else {
            endValue
        }
    }

    /**
     * From durationNanos on, this returns the clamped endVector rather than asking the state
     * again.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long): V {
        return if (playTimeNanos < durationNanos) {
            animationState.velocityFromNanos(
                playTimeNanos, initialVelocity,
                targetVector
            )
        } else {
            endVector
        }
    }
}
