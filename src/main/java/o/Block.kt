package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of the Compose feed: its id, the parts it shows and its theme node. */
abstract class Block(open val id: String, open val data: Sequence<Any?>, open val theme: JsonNode)
