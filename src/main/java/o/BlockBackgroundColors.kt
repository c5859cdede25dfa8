/*
 * Maps a block type to a style map whose only key, "background", holds a contrast-mode color.
 * Text, list header and select blocks share Background3, edit text uses Background4 and feed
 * inline uses Background1. Any other type gets an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockBackgroundColors {

    fun backgroundFor(type: BlockType): Map<String, ContrastModeColor> =
        when (type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> emptyMap()
        }
}
