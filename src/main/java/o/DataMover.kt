/*
 * Moves data from a source directory to a destination through a FileHandler, after checking that
 * neither is null, and hands the move to retryWithDelay along with a fixed time budget. It also
 * nests LayoutReference, which holds the anchors for one layout id.
 */
package o

import java.io.File
import java.util.concurrent.TimeUnit

internal class DataMover(
    val source: File?,
    val destination: File?,
    val mover: FileHandler,
    private val group: InternalLogger
) : DataMigrator.Operation {

    override fun run() {
        // A missing directory is logged as an error, and the move is skipped instead of throwing.
        if (null == source) {
            group.error("Can't move data from a null directory")
            return
        }
        if (null == destination) {
            group.error("Can't move data to a null directory")
            return
        }

        retryWithDelay(TIMEOUT_NANOS) {
            mover.moveData(source, destination)
        }
    }

    class LayoutReference(val id: Any) {
        // Each anchor is keyed by the referenced id and a side index
        val start = LayoutAnchors.VerticalAnchor(id, -2)
        private val left = LayoutAnchors.VerticalAnchor(id, 0)
        val top = LayoutAnchors.HorizontalAnchor(id, 0)
        val end = LayoutAnchors.VerticalAnchor(id, -1)
        private val right = LayoutAnchors.VerticalAnchor(id, 1)
        val bottom = LayoutAnchors.HorizontalAnchor(id, 1)
        private val baseline = LayoutAnchors.BaselineAnchor(id)
    }

    companion object {
        /**
         * 500 ms converted to nanoseconds, which is 500,000,000.
         */
        private val TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(500L)
    }
}
