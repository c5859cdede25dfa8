/*
 * A SizeResolver that always returns the Coil Size it was built with. Equality and hash depend on
 * that size alone.
 */
package app

import coil.size.Size

class RealSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=" + size + ')'
    }
}
