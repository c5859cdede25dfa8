package com.prirero.android.homefeed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import o.BlocksListViewModel
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import mapping.AuthorHeader
import mapping.BodyElement
import mapping.CommentBlockItem
import mapping.FooterBlockButton
import mapping.LinkElement
import mapping.TopicBlockItem
import mapping.TopicBodyElement
import mapping.inlineScope
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 25: the home feed draws a feed topic (with its reply) and a feed comment of its block list as their cards, through
 * toComposable. The fragment is attached but not created (CoreFragment.onCreate stops at its integrity check).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedCardsTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun topicAndCommentBlocksAreDrawnAsTheirCards() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = mapper.readValue("""{"_id":"feed","navtype":"blocks_list_nav","ds":{"type":"Enum","source":[]}}""", NavDoc::class.java)
        // The elements as mapping.topicElements / commentElements make them: those read the content's attachments,
        // whose getter stops at its integrity check here, so the items are built past it; the reply is the first
        // commit's inlineScope of a block_feed_reply.
        val reply = mapper.convertValue(mapOf("id" to "r1", "type" to "block_feed_reply",
            "data" to mapOf("content" to mapOf("title" to "Bob Reply", "message" to "Nice post"))), BlockInfo::class.java)
        val like = AppScriptInfo("feed/like", emptyMap<String, Any>())
        val entries = listOf(
            TopicBlockItem("p1", sequenceOf(
                TopicBodyElement("Ada Lovelace", "Hello #feed", null, true, "2h", null, 1f, null,
                    listOf(LinkElement("#feed", 6, null)), null),
                FooterBlockButton("Like", null, like),
                (reply as InlineBlockInfo).inlineScope()!!), null, null),
            CommentBlockItem("c1", sequenceOf(AuthorHeader(null, "Cleo Comment", "1h"), BodyElement("First!")), null, null))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFeedComposeFragment().apply { arguments = bundleOf(NavFragment.ARG_NAV_DOC to doc) }
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        // Its view model as its factory makes it from the arguments (the factory needs the created fragment).
        val viewModel = BlocksListViewModel(savedStateHandle = SavedStateHandle(mapOf(NavFragment.ARG_NAV_DOC to doc)))
        HomeFeedComposeFragment::class.java.getDeclaredField("viewModelDelegate").apply { isAccessible = true }
            .set(fragment, lazyOf(viewModel))
        viewModel.state.value = viewModel.state.value.copy(blocks = entries)
        activity.setContentView(ComposeView(activity).apply {
            setContent { Column { entries.forEach { fragment.toComposable(it, null) } } }
        })
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lovelace", "2h", "Hello #feed", "Like",
            "Bob Reply", "Nice post", "Cleo Comment", "1h", "First!")))
    }
}
