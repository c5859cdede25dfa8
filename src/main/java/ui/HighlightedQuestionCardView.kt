/*
 * Builds its content in code: a vertical LinearLayout inside the card holds two TextViews, the
 * asker above the question. setQuestion fills them and shows empty text where a field is null.
 * applyColors tints the card and sets one text color on both texts.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.prirero.android.ui.virtualsessions.model.Question

/** Card showing the highlighted Q&A question: who asked it and the question. */
class HighlightedQuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val participantView = TextView(context)
    private val questionView = TextView(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(participantView)
        content.addView(questionView)
        addView(content)
    }

    fun setQuestion(question: Question) {
        participantView.text = question.participant ?: ""
        questionView.text = question.question ?: ""
    }

    /**
     * Colors stay until this is called again; setQuestion does not change them.
     */
    fun applyColors(backgroundColor: Int, textColor: Int) {
        setCardBackgroundColor(backgroundColor)
        participantView.setTextColor(textColor)
        questionView.setTextColor(textColor)
    }
}
