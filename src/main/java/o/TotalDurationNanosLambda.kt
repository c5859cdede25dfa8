package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * Returns horizontal().align with 0 first, then acc and air unchanged.
 */
val TotalDurationNanosLambda = { acc: Int, air: LayoutDirection ->
	Alignment.horizontal().align(
		0,
		acc,
		air
	)
}
