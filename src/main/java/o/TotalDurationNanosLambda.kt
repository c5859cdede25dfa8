/*
 * Maps acc and a layout direction to an offset from Alignment.horizontal(), aligning size zero.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Alignment

val TotalDurationNanosLambda = { acc: Int, air: LayoutDirection ->
	Alignment.horizontal().align(
		0,
		acc,
		air
	)
}
