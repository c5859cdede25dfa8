package com.prirero.android.homefeed

import kotlin.math.roundToInt
import o.SnapshotHandle
import o.UnsignedConversions
import support.ValueHolder

internal class CollapsingToolbarHeightMapper(private val height: ValueHolder<Float>) : (SnapshotHandle) -> Any {
    // Packs the rounded height into the low 32 bits of the value.
    override operator fun invoke(snapshotHandle: SnapshotHandle): Any =
        UnsignedConversions.wrap(UnsignedConversions.create(height.value.roundToInt().toLong() and 0xffffffffL))
}
