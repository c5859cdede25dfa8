/*
 * Builds a BlendModeColorFilter by converting a packed color and an integer blend-mode code.
 */
package o

import android.graphics.BlendModeColorFilter

object BlendFilterFactory {
    @JvmStatic
    fun create(color: Long, blendMode: Int): BlendModeColorFilter {
        return BlendModeColorFilter(GraphicsConversions.toColorInt(color), GraphicsConversions.toBlendMode(blendMode))
    }
}
