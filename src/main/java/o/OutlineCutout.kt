/*
 * A remeasure modifier that passes each new size, boxed as a SnapshotHandle, to a callback. Equal
 * sizes in a row are not reported. Two instances are equal when they hold the same callback.
 */
package o

class OutlineCutout(
    private val onSizeChanged: (SnapshotHandle) -> Unit,
    inspectorInfo: (NativeItemHolder) -> Unit
) : InspectorValueInfo(inspectorInfo), OnRemeasuredModifier {

    override fun onRemeasured(size: Long) {
        // The callback runs before the stored size is replaced, so the callback itself still sees
        // the change as pending.
        if (!SnapshotHandle.equal(this.size, size)) {
            onSizeChanged.invoke(SnapshotHandle.box(size))
            this.size = size
        }
    }

    // Int.MIN_VALUE packed into both halves, so the first real size always differs.
    private var size = SnapshotHandle.of(-9223372034707292160L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlineCutout) return false

        // Only the callback counts toward equality and the hash code; inspectorInfo is ignored.
        return onSizeChanged == other.onSizeChanged
    }

    override fun hashCode(): Int = onSizeChanged.hashCode()
}
