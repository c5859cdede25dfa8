package com.prirero.android.homefeed

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class CollapsingToolbarHeightMapper(private val height: State<Float>) : (Density) -> IntOffset {
    // The rounded height is the y offset (the low 32 bits of the packed value); x stays 0.
    override operator fun invoke(density: Density): IntOffset =
        IntOffset(0, height.value.roundToInt())
}
