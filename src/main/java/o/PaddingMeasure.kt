/*
 * Declares a contract for composition-like objects. It covers recording reads and writes, setting
 * and moving movable content, committing and flushing, and checking or invalidating against sets
 * of observed values.
 */
package o

import androidx.palette.graphics.`Palette$3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent

interface PaddingMeasure : PaddingInspectable {

    fun recordWrite(value: Any)
    fun flush()
    fun setContent(content: (Composer, Int) -> Unit)
    fun moveContent(pairs: List<Pair<MovableContent.Reference, MovableContent.Reference>>)
    fun commit()
    fun observesAny(values: Set<Any>): Boolean
    /**
     * Returns whatever block returns, run on behalf of another PaddingMeasure at the given index.
     */
    fun <R> delegate(target: PaddingMeasure, index: Int, block: () -> R): R
    fun prepare(block: () -> Unit)
    fun recordRead(value: Any)
    fun finish()
    fun recordChanges(values: Set<Any>)
    fun refresh(): Boolean
    fun invalidate()
    fun release(state: `Palette$3`)
    fun isBusy(): Boolean
}
