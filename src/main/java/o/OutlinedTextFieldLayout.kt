package o

/**
 * A modifier element whose onLayout receives a SheetLayoutChild.
 */
interface OutlinedTextFieldLayout : Modifier.Element {

    fun onLayout(sheetLayoutChild: SheetLayoutChild)
}
