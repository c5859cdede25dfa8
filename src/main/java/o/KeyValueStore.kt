/*
 * Store contract mapping string keys to value lists; getOrPut returns an unregisterable
 * Registration.
 */
package o

interface KeyValueStore {
    fun contains(key: Any?): Boolean
    fun get(key: String): Any?
    fun entries(): Map<String, List<Any?>>
    fun getOrPut(key: String, issue: () -> Any?): Registration

    interface Registration {
        fun unregister()
    }
}
