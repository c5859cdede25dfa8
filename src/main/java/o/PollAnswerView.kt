/*
 * Shows one poll answer as a bordered card whose text sits over a progress bar, first as a choice
 * and then as a result. The constructor builds the whole view tree in code. setupAnswer must run
 * before a click or setResult, since both read the lateinit answer. A click marks the card as the
 * user's answer and passes the answer id to the listener. setResult then disables clicks, shows
 * the percentage and fills the bar, and updateCorrectStyle, run from setupAnswer and setResult,
 * adds the correct-answer styling.
 */
package o

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import com.prirero.givdemo15.R
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import common.show

class PollAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val questionView: TextView
    private val percentView: TextView
    private val progressBar: ProgressBar

    /**
     * The corner radius and the 16-unit padding are converted with toDp once, at construction.
     */
    private val cornerRadius = 4.toDp().toFloat()
    private val fourBox = 16.toDp()
    private val contrastModeHelper = ContrastModeHelper.instance

    /**
     * Optional: when null, a click still marks the card but notifies no one.
     */
    private var listener: OnAnswerSelectedListener? = null

    interface OnAnswerSelectedListener {
        fun onAnswerSelected(answerId: String)
    }

    private lateinit var pollAnswer: PollAnswer

    init {
        setCardBackgroundColor(context.resolveColor(R.color.poll_answer_background))
        setStrokeColor(context.resolveColor(R.color.poll_answer_stroke))
        elevation = 0f
        radius = cornerRadius
        strokeWidth = 1.toDp()

        // All children live in this ConstraintLayout so the question and percentage can be pinned
        // to the card's edges and to each other.
        val container = ConstraintLayout(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(container)

        questionView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            maxLines = 1
            // Only horizontal padding is set; vertical padding keeps the view's own values.
            setPadding(fourBox, paddingTop, fourBox, paddingBottom)
        }

        percentView = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setPadding(paddingLeft, paddingTop, fourBox, paddingBottom)
            // Stays hidden until setResult shows it.
            visibility = View.GONE
        }

        // The card is passed as parent only for layout params; attachToRoot is false and the bar
        // is added to the container below.
        progressBar = LayoutInflater.from(context).inflate(R.layout.selected_poll_progress, this, false) as ProgressBar
        progressBar.id = View.generateViewId()
        progressBar.progressTintList = ColorStateList.valueOf(context.resolveTintColor(R.color.poll_answer_selected))

        // Width 0 lets ConstraintLayout stretch the question from the parent start to the
        // percentage's start, so a long answer ends in an ellipsis rather than running under the
        // number.
        val questionParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        questionParams.endToStart = percentView.id
        questionParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        questionParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        questionParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        val percentParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        percentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        percentParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        percentParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

        questionView.layoutParams = questionParams
        percentView.layoutParams = percentParams

        // Sample content for the layout editor preview only: a long text to show ellipsizing, and
        // a 50% correct result with its styling.
        if (isInEditMode) {
            questionView.text =
                "This is a very very very very very very very very very very very very long question"
            percentView.compoundDrawablePadding = fourBox
            percentView.text = "50%"
            percentView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_polling_correct,
                0,
                0,
                0
            )
            setStrokeColor(ColorStateList.valueOf(context.resolveTintColor(R.color.poll_answer_correct_stroke)))
            progressBar.progressTintList =
                ColorStateList.valueOf(context.resolveTintColor(R.color.poll_answer_correct_progress))
            progressBar.progress = 50
        }

        // The progress bar is added first so the two text views draw on top of it.
        container.addView(progressBar)
        container.addView(questionView)
        container.addView(percentView)

        // Clicks stop once setResult disables the view. A click before setupAnswer fails because
        // pollAnswer is still uninitialized.
        setOnClickListener {
            it.notifySelected()
        }

        // In any non-default contrast appearance, fixed contrast colours replace the card
        // background and the text colours.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background1))
            questionView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
            percentView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        }
    }

    fun setListener(listener: OnAnswerSelectedListener?) {
        this.listener = listener
    }

    fun setupAnswer(pollAnswer: PollAnswer) {
        this.pollAnswer = pollAnswer
        this.questionView.text = pollAnswer.text
        updateCorrectStyle()
    }

    fun setResult(result: Double) {
        this.isEnabled = false
        this.questionView.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        percentView.show()
        // Example: 42.567 formats to 42.57 with two decimals, goes through localize and shows as
        // 42.57%; the bar gets 42, since toInt truncates.
        percentView.text = "${"%.2f".format(result).localize()}%"
        progressBar.progress = result.toInt()
        // Clears any background set by setIsUserAnswer or contrast mode, while the border colour
        // set there stays.
        setBackgroundColor(Color.TRANSPARENT)
        updateCorrectStyle()
    }

    /**
     * Only acts for a correct answer and changes nothing for an incorrect one. Text turns black
     * only if the card is already selected, so for the user's answer this happens on the call from
     * setResult, after the click.
     */
    private fun updateCorrectStyle() {
        if (pollAnswer.isCorrect) {
            questionView.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            if (isSelected) {
                questionView.setTextColor(Color.BLACK)
                percentView.setTextColor(Color.BLACK)
            }

            percentView.compoundDrawablePadding = fourBox
            percentView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_polling_correct,
                0,
                0,
                0
            )

            strokeColor = context.resolveTintColor(R.color.poll_answer_correct_stroke)
            progressBar.progressTintList =
                ColorStateList.valueOf(context.resolveTintColor(R.color.poll_answer_correct_progress))
        }
    }

    fun setIsUserAnswer() {
        setBackgroundColor(context.resolveTintColor(R.color.poll_answer_selected))
        strokeColor = context.resolveTintColor(R.color.poll_answer_selected_stroke)
        // Assigning isSelected goes through the setSelected override below, which thickens the
        // border.
        isSelected = true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Border width follows the selected state: 3 when selected, 1 otherwise, both through
        // toDp.
        strokeWidth = if (selected) 3.toDp() else 1.toDp()
    }

    /**
     * Declared on View, but it calls this card's own setIsUserAnswer and listener; the receiver
     * itself is not used.
     */
    private fun View.notifySelected() {
        setIsUserAnswer()
        listener?.onAnswerSelected(pollAnswer.id)
    }
}
