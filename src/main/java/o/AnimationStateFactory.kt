/*
 * Defines how an animation spec becomes a state for a chosen value type.
 */
package o

interface AnimationStateFactory<T> {
    fun <V : AnimationValue> createState(spec: AnimationSpec<T, V>): AnimationState<V>
}
