/*
 * Spec that turns an AnimationSpec over any SpecVector into a TransformedSecondary.
 */
package o

interface ConvertibleSpec<T> : BaseSpec<T> {
    fun <V : SpecVector> convert(spec: AnimationSpec<T, V>): TransformedSecondary<V>
}
