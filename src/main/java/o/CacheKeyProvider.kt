/*
 * Decides whether a value is handled and maps it to a string key.
 */
package o

interface CacheKeyProvider<T : Any> {
    fun handles(data: T): Boolean

    fun key(data: T): String
}
