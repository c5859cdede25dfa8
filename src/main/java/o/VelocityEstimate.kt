/*
 * Holds one velocity reading together with its confidence, duration and offset. Zero is a fully
 * confident, zero-length reading at rest.
 */
package o

import androidx.compose.ui.geometry.Offset

data class VelocityEstimate(
    val pixelsPerSecond: Offset,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Offset
) {
    companion object {
        val Zero = VelocityEstimate(
            pixelsPerSecond = Offset.Zero,
            confidence = 1f,
            durationMillis = 0,
            offset = Offset.Zero
        )
    }
}
