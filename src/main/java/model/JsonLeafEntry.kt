package model

import com.fasterxml.jackson.databind.JsonNode

/** Entry that carries a JSON value and has no child entries. */
class JsonLeafEntry : JsonEntry {
    private val name: String
    private val node: JsonNode

    constructor(name: String, node: JsonNode) : super(name, emptySequence(), node) {
        this.name = name
        this.node = node
    }

    override fun getName(): String {
        return name
    }

    override fun getNode(): JsonNode {
        return node
    }
}
