/*
 * Wraps a source spec with a repeat mode and an offset. transform asks the source spec for its
 * transformed form and wraps it, with both settings, in an AnimateContentSizeNode. Equality and
 * hashing cover all three fields, so equal specs hash alike.
 */
package o

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.AnimationSpec

class RepeatingSpec<T>(
    private val spec: SourceSpec<T>,
    private val repeatMode: RepeatMode,
    private val offset: Long
) : TransformableSpec<T> {

    override fun <V : SpecVector> transform(animationSpec: AnimationSpec<T, V>): TransformedPrimary<V> {
        val transformed = spec.createTransformed(animationSpec)
        return AnimateContentSizeNode(transformed, repeatMode, offset)
    }

    override fun equals(other: Any?): Boolean {
        return other is RepeatingSpec<*> &&
            other.spec == spec &&
            other.repeatMode == repeatMode &&
            other.offset == offset
    }

    /**
     * Combines the three field hashes with multiplier 31, matching the fields compared in equals.
     */
    override fun hashCode() =
        ((spec.hashCode() * 31) + repeatMode.hashCode()) * 31 + offset.hashCode()
}
