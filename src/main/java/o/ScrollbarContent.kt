package o

@Suppress("UNCHECKED_CAST")
object ScrollbarContent {
    /**
     * Scrollbar content lambda, wrapped so that it can be invoked with composer state.
     */
    @JvmStatic
    val content: Function4<ScrollbarTarget, Constrained, ComposeState, Int, Unit>

    init {
        val block = ScrollbarContentLambda
        val lambda = ComposableLambdaHolder(-985535688, false)
        lambda.update(block)
        // Unchecked cast. The holder must accept exactly these four arguments.
        content = lambda as Function4<ScrollbarTarget, Constrained, ComposeState, Int, Unit>
    }
}
