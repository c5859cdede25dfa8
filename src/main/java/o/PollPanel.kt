@file:Suppress("UNCHECKED_CAST", "FunctionName")

package o

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.QnaInputState
import app.UploadTask
import com.prirero.android.ui.virtualsessions.model.PollAnswer

// The live stream's poll panel (o.Poll.PollLayout): its state and the app composables it calls, written from that
// caller: the tab row with the selected tab's content, the header and body shown while expanded, and the reply
// (question) input shown while no vote can be submitted.

/**
 * The poll panel's state; its text and focus are those of the reply input. [activePollId] is the execution of the
 * poll that runs now (its tab, o.SessionTab.Poll, shows a dot while one runs).
 */
class PollState(val activePollId: String? = null) : QnaInputState() {
    val isHidden = mutableStateOf(false)
    val isExpanded = mutableStateOf(true)
    val isSubmitVisible = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    /** The id of the answer chosen on the voting tab. */
    val answerText = mutableStateOf("")
    /** A tab has something new the user has not seen; selecting it clears the flag. */
    val votingTabPending = mutableStateOf(false)
    val secondaryTabPending = mutableStateOf(false)
}

class PollTabState {
    val selectedIndex = mutableStateOf(0)
}

/** The poll shown: its question, whether it is closed, and the user's answer once given. */
class PollDetails(val text: String?, val isClosed: Boolean, val outcome: String?)

/** Asking questions beside the poll: [enabled] offers asking anonymously. */
class ReplySettings(val enabled: Boolean)

/** The panel's tabs: voting on the answers, and the released results. */
sealed class PollTab(val title: String) {
    class Voting(title: String, val answers: List<PollAnswer>) : PollTab(title)
    class Secondary(title: String, val lines: List<String>) : PollTab(title)
}

private fun run(composer: Composer?, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer!!, 0)

object PollTabs {
    /** The tab row and the selected tab's content: the answers to choose from, or the result lines. */
    fun TabsContent(
        modifier: Modifier?, poll: PollState, tabState: PollTabState, tabs: List<PollTab>, onOpenUri: (Uri) -> Unit,
        onAnswer: (String) -> Unit, onHeader: (String) -> Unit, onReply: (String) -> Unit,
        composer: Composer?, changed: Int, defaults: Int,
    ) = run(composer) {
        val colors = LocalThemeColors.current
        Column(modifier ?: Modifier.fillMaxWidth()) {
            val selected = tabState.selectedIndex.value.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
            if (tabs.size > 1) {
                TabRow(selectedTabIndex = selected, backgroundColor = colors.backgroundColors[1].color) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(selected = index == selected, onClick = { tabState.selectedIndex.value = index },
                            text = { Text(tab.title, color = colors.textColors[0].color) })
                    }
                }
            }
            when (val tab = tabs.getOrNull(selected)) {
                is PollTab.Voting -> tab.answers.forEach { answer ->
                    val choose = {
                        poll.answerText.value = answer.id
                        onAnswer(answer.id)
                    }
                    Row(Modifier.fillMaxWidth().clickable(onClick = choose).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = poll.answerText.value == answer.id, onClick = choose)
                        Text(answer.text ?: "", color = colors.textColors[0].color)
                    }
                }
                is PollTab.Secondary -> tab.lines.forEach { line ->
                    Text(line, Modifier.padding(8.dp), color = colors.textColors[0].color)
                }
                null -> Unit
            }
        }
    }
}

object PollHeader {
    /** The bar over the expanded panel: its close button collapses the panel. */
    fun Header(
        modifier: Modifier, poll: PollState, reply: ReplySettings?, onHeader: (String) -> Unit, scope: ColumnScope,
        composer: Composer?, changed: Int,
    ) = run(composer) {
        Row(modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
            IconButton(onClick = { poll.isExpanded.value = false }) {
                Icon(Icons.Default.Close, contentDescription = null, tint = LocalThemeColors.current.textColors[0].color)
            }
        }
    }
}

object PollBody {
    /** On the voting tab: the poll's question, then that it is closed or the answer given. */
    fun Body(
        modifier: Modifier, poll: PollState, details: PollDetails?, tabState: PollTabState, votingIndex: Int,
        scope: ColumnScope, composer: Composer?, changed: Int,
    ) = run(composer) {
        if (details != null && tabState.selectedIndex.value == votingIndex) {
            val colors = LocalThemeColors.current
            val status = when {
                details.isClosed -> Translations.translate("live-stream.polling.closed")
                details.outcome != null -> details.outcome
                else -> null
            }
            Column(modifier.fillMaxWidth().padding(8.dp)) {
                Text(details.text ?: "", color = colors.textColors[0].color)
                if (status != null) Text(status, color = Color(colors.accent.toULong()))
            }
        }
    }
}

object PollReplyInput {
    /** The question input (app.UploadTask.qnaInput) on the panel's state. */
    fun ReplyInput(
        modifier: Modifier?, poll: PollState, onSend: (String, Boolean) -> Unit, anonymousOptionEnabled: Boolean,
        showIndicator: Boolean, forceShowOptions: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = UploadTask.qnaInput(modifier, poll, onSend, anonymousOptionEnabled, showIndicator, forceShowOptions, composer!!, changed, defaults)
}

/** A value computed on demand (o.Poll schedules a timer entry through one). */
object ValueMappers {
    interface ValueMapper {
        fun apply(): Any?
    }
}

/** A timer to be scheduled. */
interface TimerEntry

/** Where timers are scheduled: the scheduler and its clock. */
object TimerScheduling {
    interface Scheduler {
        fun update(timers: Iterable<*>)
        fun schedule(entry: TimerEntry, atMillis: Long)
    }

    interface Clock {
        fun now(): Long
    }

    class Context(val scheduler: Scheduler, val clock: Clock)
}
