/*
 * Fills a lazy list with one item per question. KeyMapper and QuestionIdMapper key each item by
 * its question id, and ItemMapper with NullItemKey gives every item a null content type.
 * QuestionItemContent, wrapped in a ComposableBlock, renders each row. The builder only reads its
 * constructor values, so every call builds the same item set.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListBuilder(
    private val questions: List<Question>,
    private val text: String,
    private val onAnswer: (String) -> Unit,
    private val index: Int,
    private val style: StyleHolder,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = questions
        val valueMapper = QuestionIdMapper as (Any?) -> Any?
        val label = text
        val answerHandler = onAnswer
        val changedFlags = index
        val itemStyle = style
        val typeMapper = NullItemKey
        val size = list.size
        // valueMapper is never null here, so keys is always a KeyMapper.
        val keys =
            if (valueMapper != null) KeyMapper(valueMapper, list) else null
        val contentTypes = ItemMapper(typeMapper, list)
        val itemsIndexed = QuestionItemContent(list, label, answerHandler, changedFlags, itemStyle)
        // update installs the row renderer as the block's content before items receives the block.
        val content = ComposableBlock(-632812321, true)
        content.update(itemsIndexed)

        scope.items(
            count = size,
            key = keys,
            contentType = contentTypes,
            itemContent = content
        )
    }
}
