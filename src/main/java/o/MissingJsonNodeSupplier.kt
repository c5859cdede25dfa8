/*
 * Default supplier for a JsonNode local, returning Jackson's shared MissingNode.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

internal object MissingJsonNodeSupplier : () -> JsonNode {

    override fun invoke(): JsonNode = MissingNode.getInstance()
}
