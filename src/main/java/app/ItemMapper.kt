/*
 * Transforms a source item, screens the result, then formats it as text; a null screen result
 * gives null.
 */
package app

class ItemMapper(
    private val transformer: Transformer<SourceItem, MappedItem>,
    private val screen: Filter<MappedItem>,
    private val state: TextMapper<MappedItem>
) : TextMapper<SourceItem> {
    override fun map(from: SourceItem): String? =
        transformer
            .read(from)
            .let { screen.write(it) }
            ?.let { state.map(it) }
}
