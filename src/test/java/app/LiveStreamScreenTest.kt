package app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.standin.LiveStreamPaths
import com.prirero.standin.StandInBackend
import livestream.LiveStreamComposeFragment
import o.AppServices
import o.LivePlayerRepository
import o.Poll
import o.PollDetails
import o.PollState
import o.PollTab
import o.PollTabState
import o.ReplySettings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The live stream screen shows the stream's questions and its running poll, and takes a vote; the poll's
 *  closed and submitting branches. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {

    private var backend: StandInBackend? = null

    @After
    fun tearDown() {
        backend?.close()
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun shown(activity: ComponentActivity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)?.let {
            // Robolectric draws no frames: lay out what the last recomposition added, as a frame would
            it.measureAndLayoutForTest()
            nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

    private fun texts(activity: ComponentActivity) = shown(activity).map { text(it) }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Clicks the first node whose text starts with [prefix], or whose click-labelled parent holds it. */
    private fun click(activity: ComponentActivity, prefix: String) {
        val all = shown(activity)
        val target = all.first { text(it).startsWith(prefix) }
        var node: SemanticsNode? = target
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun screenListsTheQuestionsAndTakesAVoteInTheRunningPoll() {
        val backend = StandInBackend().also { backend = it }
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        val live = backend.paths(LiveStreamPaths::class.java)
        // With an open event, RenderValues' defaults go through a hidden class name and fail here; the renderer's
        // do-not-render sentinel, which the view model's empty-Q&A text formatting touches, is made before the event
        // opens (as in a process that rendered a template before opening one).
        o.TemplateRenderer.render("", com.prirero.android.utils.DoNotRenderValues.INSTANCE)
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k1", nodeUrl = backend.url(), user = User())
        LivePlayerRepository.setup(RuntimeEnvironment.getApplication())
        live.addStream("e1", "S5", mapOf("streamLess" to true, "qnaModerationEnabled" to true)).questions.add(
            mapOf("id" to "q1", "pid" to "p2", "participant" to "Ada", "question" to "Why Compose?", "status" to "new", "sent" to 1L)
        )
        live.startPoll("e1", "S5", "Best talk?", listOf("Keynote", "Panel"))

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = LiveStreamComposeFragment.newInstance("S5")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        await { texts(activity).containsAll(listOf("Why Compose?", "Ada")) }
        // the node's stream document (camelCase keys) reached the view model: moderated Q&A takes no rate limit
        assertTrue(ViewModelProvider(fragment)[o.LiveStreamViewModel::class.java].qnaModerationEnabled)

        click(activity, "live-stream.polling.title")
        await { texts(activity).containsAll(listOf("Best talk?", "Keynote", "Panel", "live-stream.polling.submit")) }
        click(activity, "Panel")
        click(activity, "live-stream.polling.submit")
        await { live.stream("e1", "S5").votes == mapOf("p1" to "a2") }
        // the view model stops watching and drops its signal listeners
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** o.Poll's layout over [poll] and [details], composed as the view attaches. */
    private fun showPoll(poll: PollState, details: PollDetails, idle: Boolean = true): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                Poll.PollLayout(
                    androidx.compose.ui.Modifier, ReplySettings(false), details, false, poll, PollTabState(), { _, _ -> }, {},
                    {}, {}, {}, {}, listOf(PollTab.Voting("Vote", emptyList())), currentComposer, 0, 0, 0,
                )
            }
        })
        if (idle) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } else {
            // the traversal that attaches and composes the view, then no more frames: a running progress indicator
            // asks for them without end
            while (composeRoot(activity.window.decorView)?.semanticsOwner == null) shadowOf(Looper.getMainLooper()).runOneTask()
            ShadowChoreographer.setPaused(true)
        }
        return activity
    }

    @Test
    fun closedPollOffersNoSubmitAndASubmittingVoteShowsProgress() {
        val closed = showPoll(PollState(), PollDetails("Best talk?", true, null))
        assertTrue(texts(closed).contains("live-stream.polling.closed"))
        assertFalse(texts(closed).contains("live-stream.polling.submit"))
        assertTrue(texts(showPoll(PollState(), PollDetails("Best talk?", false, null))).contains("live-stream.polling.submit"))

        val submitting = PollState().apply { isSubmitting.value = true }
        val open = showPoll(submitting, PollDetails("Best talk?", false, null), idle = false)
        assertTrue(shown(open).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        assertFalse(texts(open).contains("live-stream.polling.submit"))
        // the vote is through: the progress leaves and the frames run again, so none is left pending for the next test
        submitting.isSubmitting.value = false
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(texts(open).contains("live-stream.polling.submit"))
    }
}
