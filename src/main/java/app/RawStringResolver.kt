/*
 * Implements StringResolver with no lookup: each resolving or formatting method except
 * resolveAttributes returns its key as given, or "raw" when a nullable key is null, while
 * resolveAttributes returns "raw" whatever it receives.
 */
package app

// Hands keys back unchanged, answering "raw" where no key is given.
class RawStringResolver : StringResolver {
    private var attributes: Map<String, Any?>

    init {
        HashMap<String, Any>()
        attributes = HashMap()
    }

    /**
     * Always the empty map created in init, since setAttributes does not replace it.
     */
    override fun getAttributes(): Map<String, Any?> = attributes

    override fun resolve(key: String) = key ?: "raw"

    override fun setAttributes(attributes: Map<String, Any?>) {

    }

    /**
     * Ignores args, so any placeholders in the key come back unformatted.
     */
    override fun format(key: String?, vararg args: Any?) = key ?: "raw"

    override fun resolveOptional(key: String?) = key ?: "raw"

    override fun resolveWithAttributes(key: String, attributes: Map<String, Any?>) = key ?: "raw"

    override fun resolveText(key: String) = key ?: "raw"

    override fun resolveSuffixedWithAttributes(key: String, suffix: String, attributes: Map<String, Any?>?) = key ?: "raw"

    override fun resolveAttributes(attributes: Map<String, Any?>, isNewElement: Boolean) = "raw"

    override fun resolveSuffixed(key: String, suffix: String) = key ?: "raw"

    override fun resolveFormatted(key: String, values: Map<String, Any?>) = key ?: "raw"

}
