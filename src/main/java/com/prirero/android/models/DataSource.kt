package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.ReloadTriggers

/**
 * A NavDoc's "ds": where a screen's data comes from. Enum sources carry their data inline;
 * URL sources are fetched (GET or POST) from the event node; JavaScript sources are app scripts
 * POSTed with the rendered params (see SourceLoader).
 */
class DataSource : java.io.Serializable {

    enum class Type {
        Enum,
        URL,
        @JsonAlias("Js")
        JavaScript,
        GoogleFormsFeedback
    }

    @JsonProperty("type")
    var sourceType: Type? = null

    @JsonProperty("method")
    var method: String? = null

    @JsonProperty("url")
    var sourceUrl: String? = null

    @JsonProperty("js_path")
    var jsPath: String? = null

    @JsonProperty("headers")
    var sourceHeaders: Map<String, String>? = null

    /** Absent params read as an empty map; screens add paging and search values to it. */
    @JsonProperty("params")
    var params: MutableMap<String, Any> = HashMap()

    @JsonProperty("source")
    var source: Any? = null

    @JsonProperty("mapping")
    var mapping: Map<String, String>? = null

    fun getMapping(key: String): String? = mapping?.get(key)

    /** False keeps the source's texts as sent, without rendering them with the global values. */
    @JsonProperty("render_response")
    var renderResponse: Boolean = true

    fun shouldRenderResponse(): Boolean = renderResponse

    /** A row's show condition (a template; rows that have one are re-inflated when it may change). */
    @JsonProperty("show")
    var show: String? = null

    /** What makes a screen or block reload this source (document types, document ids, timers). */
    @JsonProperty("reload_triggers")
    var reloadTriggers: ReloadTriggers = ReloadTriggers()
}
