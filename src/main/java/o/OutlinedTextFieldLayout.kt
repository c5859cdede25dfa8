package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * A modifier element whose onLayout receives a LayoutCoordinates.
 */
interface OutlinedTextFieldLayout : Modifier.Element {

    fun onLayout(sheetLayoutChild: LayoutCoordinates)
}
