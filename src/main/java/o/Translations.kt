package o

import java.util.Locale

/**
 * The event's texts: a key "a.b.c" is looked up along the event's `i18n` map; a leaf is either a text
 * or a map of language → text, read in the device language, then English, then the first language
 * given. A key with no text answers the key itself.
 */
object Translations {

    @JvmStatic fun getInstance() = this
    @JvmStatic fun get() = this
    @JvmStatic fun instance() = this
    @JvmStatic fun getLocalizer() = this

    /** The text of [key] in the open event's i18n. */
    @JvmStatic
    fun translate(key: String): String = find(key, AppServices.currentEvent()?.i18n) ?: key

    @JvmStatic fun text(key: String) = translate(key)
    @JvmStatic fun getString(key: String) = translate(key)
    @JvmStatic fun read(key: String) = translate(key)
    @JvmStatic fun lookup(stringKey: String) = translate(stringKey)
    @JvmStatic fun translateDefault(key: String) = translate(key)
    @JvmStatic fun translateOrKey(key: String) = translate(key)

    /** The text of [key] in [i18n] (a server-given text map), or the key itself. */
    @JvmStatic fun translate(key: String, i18n: Map<String, Any?>?): String = find(key, i18n) ?: key

    /** The translation of [key] as a format, filled with [args]. */
    fun translateFormatted(key: String, vararg args: Any?): String = String.format(translate(key), *args)
    @JvmStatic fun lookup(key: String, i18n: Map<String, Any?>?): String = find(key, i18n) ?: key
    @JvmStatic operator fun get(key: String) = translate(key)

    /** The text of [key] in [i18n] (a nav document's own texts) first, then in the event's. */
    @JvmStatic
    fun localize(key: String, i18n: Map<String, Any?>?): String = find(key, i18n) ?: translate(key)

    @JvmStatic
    fun localize(key: String, direction: Any?, i18n: Map<String, Any?>?): String = localize(key, i18n)

    @JvmStatic
    fun localizeNoI18n(key: String, direction: Any?): String = translate(key)

    /** [value] when it is a text (or a map of language → text) the server gave, else the text of [key]. */
    @JvmStatic
    fun resolve(value: Any?, key: String): String =
        (value as? String)?.takeIf { it.isNotEmpty() } ?: (value as? Map<*, *>)?.let { pick(it) } ?: translate(key)

    private fun find(key: String, i18n: Map<*, *>?): String? {
        var node: Any? = i18n ?: return null
        for (part in key.split('.')) {
            node = (node as? Map<*, *>)?.get(part) ?: return null
        }
        return when (node) {
            is String -> node
            is Map<*, *> -> pick(node)
            else -> null
        }
    }

    private fun pick(texts: Map<*, *>): String? {
        val language = Locale.getDefault().language
        return (texts[language] ?: texts["en"] ?: texts.values.firstOrNull { it is String }) as? String
    }
}

/** The event's texts as the Compose code names them (ProviderDefaults, AppServices.translations()). */
typealias TranslationProvider = Translations
