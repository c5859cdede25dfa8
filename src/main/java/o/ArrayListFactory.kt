/*
 * Supplies a new, empty ArrayList on every get call.
 */
package o

import java.util.ArrayList

class ArrayListFactory : ValueSupplier<Any> {
    override fun get(): Any {
        return ArrayList<Any>()
    }
}
