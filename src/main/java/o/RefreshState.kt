package o

/** Holds the animated position and the refreshing flags. */
class RefreshState(isRefreshing: Boolean) {
    val animatable = Animatable(0f, Float.VectorConverter, 0.01f)
    val spec = DefaultFloatSpec()
    val refreshing = createBooleanState(isRefreshing, null)
    /**
     * Always starts false, whatever isRefreshing is.
     */
    val pending = createBooleanState(false, null)
}
