package o

/**
 * List iterator over a trie of 32-wide nodes.
 * [buffer] holds the path of nodes from the root (level 0) down to the current leaf (level `height - 1`).
 */
class DefaultLazyKey<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var height: Int
) : TrieIterator<E>(index, size) {

    private var buffer: Array<Any?> = arrayOfNulls<Any?>(height)

    private var onLastLeaf = false

    init {
        buffer[0] = root
        onLastLeaf = index == size
        // At the end, the path points to the leaf of the last element, so previous() can read it
        // without rebuilding.
        fillPath(index - (if (onLastLeaf) 1 else 0), 1)
    }

    fun reset(root: Array<Any>, index: Int, size: Int, height: Int) {
        setIndex(index)
        setSize(size)
        this.height = height

        if (buffer.size < height) {
            buffer = arrayOfNulls<Any?>(height)
        }
        buffer[0] = root
        onLastLeaf = index == size
        fillPath(index - (if (onLastLeaf) 1 else 0), 1)
    }

    /**
     * Fills the levels from [firstLevel] down to the leaf with the nodes on the path to [index],
     * taking 5 bits of [index] per level, from the most significant to the least significant.
     * Requires [buffer] to already hold the nodes above [firstLevel].
     */
    private fun fillPath(index: Int, firstLevel: Int) {
        var shift = (height - firstLevel) * 5
        for (level in firstLevel until height) {
            buffer[level] = (buffer[level - 1] as Array<Any?>)[(index shr shift) and 0x1f]
            shift -= 5
        }
    }

    /**
     * Called whenever [next] or [previous] moves the index across a node border:
     * counts the trailing 5-bit digits of the index equal to [leafIndex]
     * and recomputes the path from the highest level whose digit changed.
     */
    private fun rebuildPath(leafIndex: Int) {
        var i: Int = 0
        while (((index shr i) and 0x1f) == leafIndex) {
            i += 5
        }
        if (i > 0) {
            // Only levels whose digit changed are refilled: at index 32 with height 3, one
            // trailing zero digit refills just the leaf at level 2.
            fillPath(index, height - i / 5 - 1 + 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentLeaf(): E = (buffer[height - 1] as Array<E>)[index and 0x1f]

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val value = currentLeaf()
        setIndex(index + 1)
        when (index) {
            // Past the last element, the path stays on the last leaf instead of being rebuilt.
            size -> onLastLeaf = true
            else -> rebuildPath(0)
        }
        return value
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        setIndex(index - 1)
        if (onLastLeaf) {
            onLastLeaf = false
            return currentLeaf()
        }
        // A low digit of 31 here means the step back crossed into the previous leaf.
        rebuildPath(0x1f)
        return currentLeaf()
    }
}
