/*
 * Pairs the converter used by an animation with the reason that animation ended.
 */
package o

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector

class AnimationResult<T, V : AnimationVector>(
    @JvmField val converter: Converter<T, V>,
    @JvmField val endReason: AnimationEndReason
)
