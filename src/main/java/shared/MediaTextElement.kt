/*
 * Holds a named media element with optional script info and a text start configuration, and passes
 * the name and info on to MediaElement. Equality and hash code both use the id, info and start
 * config, so elements with the same three values work as the same key in sets and maps.
 */
package shared

import com.prirero.android.models.AppScriptInfo

class MediaTextElement(private val name: String, private val info: AppScriptInfo?,
                       private val start: MediaTextConfig) : MediaElement(name, info) {

    override fun id(): String {
        return name
    }

    override fun info(): AppScriptInfo? {
        return info
    }

    fun start(): MediaTextConfig {
        return start
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaTextElement) return false

        if (id() != other.id()) return false
        if (info() != other.info()) return false
        if (start() != other.start()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id().hashCode()
        // A null info adds 0, so the hash stays defined when no script info is present.
        result = 31 * result + (info()?.hashCode() ?: 0)
        result = 31 * result + start().hashCode()
        return result
    }

    override fun toString(): String {
        // The output labels info as action and the start config as config.
        return "MediaTextElement(id=${id()}, action=${info()}, config=${start()})"
    }
}
