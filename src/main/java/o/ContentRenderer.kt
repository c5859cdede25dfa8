package o

interface ContentRenderer {
    fun render(
        value: Any?,
        content: (closeBottomScope: ContentScope, index: Int) -> Unit,
        scope: ContentScope,
        flags: Int
    )
}
