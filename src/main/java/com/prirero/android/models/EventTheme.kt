package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The event's theme tree: `default` holds the directives every nav starts from; a nav's own
 * directives sit under its navtype and under its id, and a NavDoc's `theme` overrides them last.
 * `activation_screens` themes the activation pages. Every lookup answers a fresh copy, so callers
 * may change what they get.
 */
/** What the theme reads from a nav document (NavDoc implements it). */
interface ThemedDocument {
    fun getId(): String?
    fun getNavtype(): String?
    fun getNavThemeOverride(): JsonNode?
}

class EventTheme(val root: JsonNode) {

    fun getDefault(): JsonNode = root.path("default")

    @get:JvmName("defaultValue")
    val default: JsonNode get() = getDefault()

    fun styles() = this

    fun getActivationScreens(): JsonNode = root.path("activation_screens")

    /** The directives of the nav named [navId] (an id or a navtype) over the defaults. */
    fun getNav(navId: String?): JsonNode = merge(getDefault(), if (navId == null) null else root.path(navId))

    fun getNav(doc: ThemedDocument?): JsonNode {
        if (doc == null) return getNav(null as String?)
        return merge(merge(merge(getDefault(), root.path(doc.getNavtype() ?: "")), root.path(doc.getId() ?: "")), doc.getNavThemeOverride())
    }

    /** A row's directives: the nav's directives with the row's own override on top. */
    fun getRow(type: Any?, node: JsonNode, override: JsonNode?): JsonNode = merge(node, override)

    companion object {
        /** A deep copy of [base] with the object fields of [over] laid over it, recursively. */
        @JvmStatic
        fun merge(base: JsonNode?, over: JsonNode?): ObjectNode {
            val result = if (base is ObjectNode) base.deepCopy() else JsonNodeFactory.instance.objectNode()
            if (over is ObjectNode) {
                over.fields().forEach { (key, value) ->
                    val current = result.get(key)
                    result.set<JsonNode>(key, if (current is ObjectNode && value is ObjectNode) merge(current, value) else value.deepCopy<JsonNode>())
                }
            }
            return result
        }
    }
}
