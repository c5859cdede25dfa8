package o

/**
 * Placement block for a layout that ignores its children.
 */
object CreateModifierAlphaLambda : (Placeable.PlaceableItem) -> Unit {
    // Places nothing.
    override fun invoke(scope: Placeable.PlaceableItem) {}
}
