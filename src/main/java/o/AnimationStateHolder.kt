/*
 * Holds an animated value with its spec, velocity vector and timing. The value is read back
 * through source, which is built from the initial value.
 */
package o

/** An animated value together with its spec, velocity vector and timing. */
class AnimationStateHolder<T, V : AnimationVector> constructor(
  val animSpec: AnimationSpec<T, V>,
  initialValue: T,
  initialVelocity: V? = null,
  var startTime: Long = Long.MIN_VALUE,
  var endTime: Long = Long.MIN_VALUE,
  var isRunning: Boolean = false
) : LazyListMeasureHolder<T> {
  val source = AnimationVectors.source(initialValue, null)
  /**
   * Built from initialVelocity through AnimationVectors.copy, or, when none is given, derived from
   * the spec and initial value.
   */
  @Suppress("UNCHECKED_CAST")
  var animationVector: V = initialVelocity?.let { AnimationVectors.copy(it) as V? }
    ?: AnimationVectors.vectorOf(animSpec, initialValue)
  @Suppress("UNCHECKED_CAST")
  override fun value(): T = (source as LazyListMeasureHolder<*>).value() as T
}
