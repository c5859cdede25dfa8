/*
 * Function object that always yields no store, returning null.
 */
package o

object NullSupplier : () -> KeyValueStore? {
    override fun invoke(): KeyValueStore? {
        return null
    }
}
