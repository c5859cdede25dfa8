/*
 * Renders one row of the lazy question list: the question at position, drawn by QuestionItem
 * collapsed and with no agree or disagree handlers, then a divider colored from entry 1 of
 * style.colors. Two nested skip checks, the first over scope and position and the second over the
 * question, let a skipping composer leave an unchanged row as it is.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class QuestionItemContent(
    private val questions: List<Question>,
    private val text: String,
    private val onAnswer: (String) -> Unit,
    private val index: Int,
    private val style: StyleHolder,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, position: Int, composer: Composer, changed: Int) {
        // track which inputs changed so an unchanged item can be skipped
        var i = changed
        // The caller may leave a three-bit group empty, and then the composer fills it: scope
        // fills bits 1 to 3 with 0b100 or 0b0010, and position fills bits 4 to 6 with 0b10_0000 or
        // 0b1_0000.
        if (changed and 0b1110 == 0) i = i or if (composer.changed(scope)) 0b100 else 0b0010
        if (changed and 0b111_0000 == 0) i = i or if (composer.changed(position)) 0b10_0000 else 0b1_0000
        // Example: changed = 0b1001_0010 already has both groups set, so no composer check runs, i
        // stays 0b1001_0010, the masked value matches, and a skipping composer skips the row.
        if (i and 0b10_1101_1011 != 0b1001_0010 || !composer.skipping) {
            val question = questions[position]
            // This mask keeps only the scope group, so the check below always passes and the
            // composer is always asked whether question changed.
            var itemChanged = i and 0b1110
            if (itemChanged and 0b111_0000 == 0) {
                itemChanged = itemChanged or if (!composer.changed(question)) 0b1_0000 else 0b10_0000
            }
            if (itemChanged and 0b10_1101_0001 xor 0b1001_0000 != 0 || !composer.skipping) {
                // With index = 0 and itemChanged = 0b1_0000, the changed argument works out to
                // (0b1_0000 shr 3) and 0b1110, which is 0b10.
                QuestionItem(
                    question = question,
                    isExpanded = false,
                    text = text,
                    onAgree = null,
                    onDisagree = null,
                    onAnswer = onAnswer,
                    composer = composer,
                    changed = index shl 0b11 and 0b111_0000_0000_0000_0000 or (itemChanged shr 0b11 and 0b1110 or (index shr 0b11 and 0b11_1000_0000)),
                    0b11010,
                )
                SpacerRenderer.draw(
                    modifier = null,
                    color = style.colors[1].color,
                    alpha = DensityConverter.alpha(0.5f),
                    thickness = 0.0f,
                    composer = composer,
                    changed = 0b110000000,
                    defaultsChanged = 0b1001,
                )
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
