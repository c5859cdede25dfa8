/*
 * Abstract base holding an id, a lazy sequence of DataItem and a theme JSON node that defaults to
 * MissingNode; each with* method returns this same instance unless a subclass overrides it.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode

abstract class ThemedData(
    open val id: String,
    open val data: Sequence<DataItem>,
    open val theme: JsonNode
        = MissingNode.getInstance()
    ) {

    open fun withData(templateName: String, mapping: Any): ThemedData = this

    open fun withName(templateName: String): ThemedData = this

    open fun withMappedValue(mediaType: String, mapping: Any?, descendant: Any?, mapper: ObjectMapper): ThemedData = this

    open fun withValue(templateName: String, mapping: Any): ThemedData = this

}
