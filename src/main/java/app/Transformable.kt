/*
 * Converts an animation spec for T values into a TransformedPrimary over vector type V.
 */
package app

interface Transformable<T> {

    fun <V : AnimationVector> transform(spec: AnimationSpec<T, V>): TransformedPrimary<V>
}
