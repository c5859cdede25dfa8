package o

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/** What an agenda filter event carries: the list, and (when set) whether filters were applied, which, and the search. */
@JsonInclude(JsonInclude.Include.NON_NULL)
class FilterBuilder(@get:JsonProperty("list_id") val listId: String) {
    @get:JsonProperty("applied")
    var applied: Boolean? = null

    @get:JsonProperty("filters")
    var filters: String? = null

    @get:JsonProperty("query")
    var value: String? = null
}
