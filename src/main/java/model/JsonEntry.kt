package model

import com.fasterxml.jackson.databind.JsonNode

/** A named entry of a JSON tree: its value node and the entries below it. */
abstract class JsonEntry(
    private val entryName: String,
    val children: Sequence<JsonEntry>,
    private val entryNode: JsonNode
) {
    open fun getName(): String = entryName

    open fun getNode(): JsonNode = entryNode
}
