/*
 * Contract for a keyed string store: lookups by key, optionally with a value, name or parameter
 * map, return strings, while getAll and putAll deal in whole maps of entries.
 */
package common

interface StringTable {
    fun get(key: String): String
    fun getString(key: String): String
    fun getText(key: String): String
    fun getAll(): Map<String, Any>
    fun get(key: String, name: String, params: Map<String, Any>): String
    fun get(key: String, value: String): String
    fun get(key: String, params: Map<String, Any>): String
    fun format(format: String, vararg args: Any): String
    fun get(params: Map<String, Any>, force: Boolean): String
    fun getString(key: String, params: Map<String, Any>): String
    fun putAll(params: Map<String, Any>)
}
