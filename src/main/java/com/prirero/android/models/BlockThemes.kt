package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.BlockType

/** A block's directives: the node's entry for the block type, with the named style's entry on top. */
fun EventTheme.getBlock(type: BlockType, node: JsonNode, style: String?): JsonNode {
    val block = node.path(type.typeString)
    return EventTheme.merge(block, if (style.isNullOrEmpty()) null else block.path(style))
}
