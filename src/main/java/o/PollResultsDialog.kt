/*
 * Builds a bottom-anchored poll dialog entirely in code: a close button, the question, one answer
 * view per answer and vote percentages inside a constraint layout. update() stores the view model
 * and poll, fills the question, creates the answer views only while none exist, locks a previously
 * given answer and shows results once they are released. Picking an answer goes through
 * onVoteSubmitted, which locks the options, hides the dialog and submits the vote in the view
 * model's scope. reset() detaches listeners, empties the answer map and dismisses, so the next
 * update() builds fresh answer views.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.givdemo15.R
import kotlinx.coroutines.launch
import android.app.Dialog as BaseDialog
import android.view.View
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import androidx.constraintlayout.widget.ConstraintLayout as AgendaContainerView
import o.PollAnswerView as PollOptionView

/**
 * The Byte parameter is never read; the public one-argument constructor delegates here with zero.
 */
class PollResultsDialog private constructor(context: Context, unused: Byte) : BaseDialog(context, 0), PollVoteListener {

    var poll: Poll? = null
    var viewModel: VirtualSessionViewModel? = null

    /**
     * Answer views keyed by answer id; setResults and the user-answer marking look views up by
     * these ids.
     */
    val options = mutableMapOf<String, PollOptionView>()
    val optionIds = arrayListOf<Int>()

    val questionView: TextView
    val resultView: TextView
    val closeButton: ImageButton
    val container: AgendaContainerView

    /**
     * 16dp in pixels from the system density, e.g. density 2.0 gives 32 px; used for padding and
     * margins, and halved for the gap between answers.
     */
    val padding = (16 * Resources.getSystem().displayMetrics.density).toInt()

    private val contrastHelper = ContrastModeHelper.instance

    var submitted = false

    init {
        // Back press and outside touches do not close the dialog; it is hidden only by the close
        // button or a vote.
        setCancelable(false)

        closeButton = ImageButton(context).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.TRANSPARENT)
            setImageDrawable(
                DrawableLoader.getDrawable(context, R.drawable.close_black)
            )
            layoutParams = run {
                // A 48dp square, e.g. 144 px at density 3.0.
                val size = (48 * Resources.getSystem().displayMetrics.density).toInt()
                AgendaContainerView.LayoutParams(size, size).apply {
                    leftMargin = 0
                    topMargin = 0
                }
            }
            setOnClickListener(DismissClickListener(this@PollResultsDialog))
        }

        questionView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            layoutParams = AgendaContainerView.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }

        resultView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            textSize = 12f
            layoutParams = AgendaContainerView.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            clearState(this)
        }

        container = AgendaContainerView(context).apply {
            id = View.generateViewId()
            setPadding(padding, padding, padding, padding)
            layoutParams = MarginLayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                setMargins(padding, padding, padding, padding)
            }
            addView(closeButton)
            addView(questionView)
            addView(resultView)
        }

        // Any non-default contrast appearance swaps the background, both text colors and the close
        // icon for contrast-aware ones.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            container.setBackgroundColor(
                contrastHelper.getColor(ContrastModeColor.Background2)
            )
            questionView.setTextColor(
                contrastHelper.getColor(ContrastModeColor.Foreground1)
            )
            resultView.setTextColor(
                contrastHelper.getColor(ContrastModeColor.Foreground1)
            )
            closeButton.setImageDrawable(
                DrawableLoader.getDrawable(context, R.drawable.close)
            )
        }

        setContentView(container)
    }

    constructor(context: Context) : this(context, 0.toByte())

    fun setResults(results: Map<String, Int>) {
        clearState(resultView)
        // Percentages come from each count over the total, e.g. {a=3, b=1} gives 75.0 and 25.0; a
        // zero total yields 0.0 for every answer instead of dividing by zero, and keys with no
        // answer view are skipped.
        val sum = results.values.sum()
        results.keys.forEach { text ->
            val result = if (sum > 0) (results[text] ?: 0).toDouble() / sum * 100 else 0.0
            options[text]?.setResult(result)
        }
    }

    override fun onVoteSubmitted(choice: String) {
        // Options are locked before anything else so a second tap cannot submit again; hide()
        // rather than dismiss() keeps the dialog and its state for a later show().
        disableOptions()
        submitted = true
        hide()
        // With no view model set, the vote is not submitted at all.
        viewModel?.apply {
            viewModelScope.launch {
                submitVote(choice)
            }
        }
    }

    fun disableOptions() {
        options.forEach { entry ->
            entry.value.apply {
                setOnClickListener(null)
                isClickable = false
                isEnabled = false
            }
        }
    }

    override fun show() {
        window?.apply {
            // Window background, bottom gravity and full width are applied only when the dialog is
            // not already showing.
            if (!isShowing) {
                setBackgroundDrawableResource(R.drawable.background_polling_dialog)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
        super.show()
    }

    fun reset() {
        // Listeners are removed so the discarded answer views no longer call back into this
        // dialog.
        options.forEach {
            it.value.apply {
                setListener(null)
                setOnClickListener(null)
            }
        }
        options.clear()
        closeButton.setOnClickListener(null)
        viewModel = null
        dismiss()
    }

    /** Whether the user answered (or closed) this poll. */
    val isAnswered: Boolean get() = submitted

    fun close() = reset()

    /**
     * Shows [poll] of [viewModel]: the question and one card per answer (the user's own marked), and the votes
     * once the results are released.
     */
    fun update(viewModel: VirtualSessionViewModel, poll: Poll) {
        this.viewModel = viewModel
        this.poll = poll
        val execution = poll.pollExecution ?: return
        questionView.text = execution.question.orEmpty()
        // Answer views are built once; each is constrained below the previous one, the first below
        // the question, so later updates only refresh the question, the marking and the results.
        if (options.isEmpty()) {
            var below = questionView.id
            execution.answers.forEach { answer ->
                val option = PollOptionView(context).apply {
                    id = View.generateViewId()
                    setupAnswer(answer)
                    setListener(object : PollOptionView.OnAnswerSelectedListener {
                        override fun onAnswerSelected(answerId: String) {
                            onVoteSubmitted(answerId)
                        }
                    })
                    layoutParams = AgendaContainerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topToBottom = below
                        topMargin = padding / 2
                    }
                }
                below = option.id
                options[answer.id] = option
                optionIds.add(option.id)
                container.addView(option)
            }
        }
        // A stored user answer marks that view, counts the poll as submitted and locks all
        // options.
        poll.userAnswer?.let { answered ->
            submitted = true
            options[answered]?.setIsUserAnswer()
            disableOptions()
        }
        // Results are shown only after release, and only when the execution carries them.
        if (execution.resultsReleased) {
            execution.results?.let { setResults(it) }
        }
    }

    companion object {
        // Close button action: marks the dialog as submitted and hides it
        @JvmStatic
        fun onCloseClicked(dialog: PollResultsDialog) {
            // Closing counts as answered, so isAnswered becomes true without a vote.
            dialog.submitted = true
            dialog.hide()
        }
    }
}
