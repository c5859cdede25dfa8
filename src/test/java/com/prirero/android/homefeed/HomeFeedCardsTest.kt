package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentImageFullscreenBinding
import com.prirero.android.fragments.feed.FullscreenImageFragment
import o.FullscreenImageClickListener
import com.prirero.givdemo15.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import mapping.BlockItem
import org.junit.Assert.assertEquals
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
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
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.models.AppScriptInfo
import mapping.AuthorHeader
import mapping.BodyElement
import mapping.CommentBlockItem
import mapping.FooterBlockButton
import mapping.LinkElement
import mapping.TopicBlockItem
import mapping.TopicBodyElement
import mapping.InlineElement
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home feed draws a feed topic (with its reply) and a feed comment of its block list as their cards, through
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

    private val doc = ObjectMapperFactory.getObjectMapper()
        .readValue("""{"_id":"feed","navtype":"blocks_list_nav","ds":{"type":"Enum","source":[]}}""", NavDoc::class.java)

    /**
     * The feed's [entries] drawn by the home feed fragment's toComposable, in a view of [context] (the app's activity
     * where a tap needs it) with the navigation controller [nav]; [search] adds the toolbar's search row of that state,
     * and [shown] gets the fragment once it is drawn.
     */
    private fun show(entries: List<BlockItem>, context: Context? = null, nav: NavController? = null,
                     scripts: AppScriptsExecutor? = null, selected: String? = null,
                     writeAPost: AppScriptInfo? = null, search: HomeFeedComposeFragment.BlocksListStateHolder? = null,
                     list: (LazyListScope.(HomeFeedComposeFragment) -> Unit)? = null,
                     shown: (HomeFeedComposeFragment) -> Unit = {}): RootForTest {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFeedComposeFragment().apply { arguments = bundleOf(NavFragment.ARG_NAV_DOC to doc) }
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        // Its view model as its factory makes it from the arguments (the factory needs the created fragment).
        val handle = SavedStateHandle(mapOf(NavFragment.ARG_NAV_DOC to doc))
        val viewModel = if (scripts == null) BlocksListViewModel(savedStateHandle = handle)
        else BlocksListViewModel(executor = scripts, savedStateHandle = handle)
        HomeFeedComposeFragment::class.java.getDeclaredField("viewModelDelegate").apply { isAccessible = true }
            .set(fragment, lazyOf(viewModel))
        viewModel.state.value = viewModel.state.value.copy(blocks = entries)
        val view = ComposeView(context ?: activity).apply {
            nav?.let { Navigation.setViewNavController(this, it) }
            setContent {
                Column { entries.forEach { fragment.toComposable(it, selected) } }
                list?.let { LazyColumn { it(fragment) } }
                writeAPost?.let { HomeFeedStateContent(HomeFeedComposeFragment.BlocksListStateHolder(
                    doc as BlocksListNavDoc, false, false, false, it, emptyList()), fragment) }
                // the toolbar's search row, as the feed's content draws it
                search?.let { holder -> HomeFeedComposeFragment::class.java.declaredMethods.single { it.name.startsWith("CollapsingToolbar-") }
                    .apply { isAccessible = true }.invoke(fragment, 56f, mutableStateOf(0f), holder, viewModel, currentComposer, 0) }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        shown(fragment)
        return composeRoot(activity.window.decorView)!!
    }

    /** A node on 127.0.0.1 that answers every request with [body]; [requests] gets each request's path. */
    private fun node(body: ByteArray, type: String, requests: MutableList<String> = mutableListOf(),
                     latch: CountDownLatch? = null): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.path
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            latch?.countDown()
        }
        server.start()
        return server
    }

    /**
     * A topic with its reply (a feed_inline block, drawn by the reply card o.FeedPostItem) and a comment, the
     * block at the top; a tap on the reply's button runs its app script on the event's node.
     */
    @Test
    fun topicAndCommentBlocksAreDrawnAsTheirCards() {
        // The elements as mapping.topicElements / commentElements / inlineScope make them: those read the content's
        // attachments and the actions' feed profile, whose getters stop at their integrity checks here, so the items are
        // built past them.
        val reply = InlineElement(sequenceOf(AuthorHeader(null, "Bob Reply", null), BodyElement("Nice post"),
            FooterBlockButton("Thanks", null, AppScriptInfo("feed/thanks", emptyMap<String, Any>()))), "r1", null)
        val like = AppScriptInfo("feed/like", emptyMap<String, Any>())
        val entries = listOf(
            TopicBlockItem("p1", sequenceOf(
                TopicBodyElement("Ada Lovelace", "Hello #feed", null, true, "2h", null, 1f, null,
                    listOf(LinkElement("#feed", 6, null)), null),
                FooterBlockButton("Like", null, like),
                reply), null, null),
            CommentBlockItem("c1", sequenceOf(AuthorHeader(null, "Cleo Comment", "1h"),
                BodyElement("First!", imageUrl = "/clip.png", videoUrl = "/clip.mp4")), null, null))

        val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
        val ran = CountDownLatch(1)
        val server = node("""{"response":{"ok":true}}""".toByteArray(), "application/json", requests, ran)
        val event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
        val root = try {
            show(entries, scripts = AppScriptsExecutor(OkHttpClient(), { event }, CoroutineScope(Dispatchers.IO)), selected = "c1")
        } catch (e: Throwable) {
            server.stop(0)
            throw e
        }

        val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lovelace", "2h", "Hello #feed", "Like",
            "Bob Reply", "Nice post", "Thanks", "Cleo Comment", "1h", "First!")))
        // the comment at the top of the list is the selected one: its video is playing
        assertTrue(videoIn((root as View).rootView))

        clickables(root.semanticsOwner.unmergedRootSemanticsNode).last { "Thanks" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        try {
            assertTrue(ran.await(10, TimeUnit.SECONDS))
            assertEquals(listOf("POST /api/v1/eid/e1/scripts/feed/thanks"), requests)
        } finally {
            server.stop(0)
        }
    }

    /**
     * A comment's picture opens full screen, and so does a cached picture, showing its file. The tap needs the
     * app's activity: PrireRoActivity stops at its integrity check in onCreate, so an attached one that is not created
     * hosts the view.
     */
    @Test
    fun aCommentPictureOpensFullScreen() {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")
        val server = node(png, "image/png")
        try {
            val url = "http://127.0.0.1:${server.address.port}/photo.png"
            val opened = mutableListOf<Pair<Int, Bundle?>>()
            val app = Robolectric.buildActivity(PrireRoActivity::class.java).get()
            val nav = object : NavController(app) {
                override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
                    opened += resId to args
                }
            }
            val root = show(listOf(CommentBlockItem("c1", sequenceOf(AuthorHeader(null, "Cleo Comment", "1h"),
                BodyElement("A photo", imageUrl = url)), null, null)), app, nav)

            val picture = clickables(root.semanticsOwner.unmergedRootSemanticsNode).single { texts(it).isEmpty() }
            picture.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(R.id.to_fragment_fullscreen_image, opened.single().first)
            assertEquals(url, opened.single().second!!.getString("image_url"))

            // From the cache: the cached file's path opens the full-screen fragment, which shows the file's image.
            val cached = File(app.cacheDir, "photo.png")
            cached.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
            app.navController = nav
            FullscreenImageClickListener(true, cached.path, null).onClick(View(app))
            assertEquals(cached.path, opened.last().second!!.getString("image_url"))
            val fragment = FullscreenImageFragment().apply { arguments = opened.last().second }
            Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment).commitNow()
            val preview = FragmentImageFullscreenBinding.bind(fragment.requireView()).imagePreview
            // Glide decodes on its own threads and sets the drawable from the main looper.
            val deadline = System.currentTimeMillis() + 5000
            while (preview.drawable == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(Color.RED, (preview.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0))
        } finally {
            server.stop(0)
        }
    }

    /** The write-a-post button runs the list's compose-post app script on the event's node. */
    @Test
    fun writeAPostButtonRunsItsScript() {
        val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
        val ran = CountDownLatch(1)
        val server = node("""{"response":{"ok":true}}""".toByteArray(), "application/json", requests, ran)
        try {
            val event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
            val root = show(emptyList(), scripts = AppScriptsExecutor(OkHttpClient(), { event }, CoroutineScope(Dispatchers.IO)),
                writeAPost = AppScriptInfo("actions/compose-post", emptyMap<String, Any>()))
            clickables(root.semanticsOwner.unmergedRootSemanticsNode).single().config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(ran.await(10, TimeUnit.SECONDS))
            assertEquals(listOf("POST /api/v1/eid/e1/scripts/actions/compose-post"), requests)
        } finally {
            server.stop(0)
        }
    }

    /** A query in the search field is searched when the keyboard's search key (the field's IME action) is pressed. */
    @Test
    fun theSearchKeySearchesTheQuery() {
        val holder = HomeFeedComposeFragment.BlocksListStateHolder(doc as BlocksListNavDoc, false, true, true, null, emptyList())
        holder.searchQuery.value = "robots"
        var fragment: HomeFeedComposeFragment? = null
        val root = show(emptyList(), search = holder) { fragment = it }

        fun field(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnImeAction) != null } ?: node.children.firstNotNullOfOrNull { field(it) }
        field(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals("robots", fragment!!.viewModel.navDoc!!.dataSource.params["search"])
    }

    /** The loading row of a next page, in a feed without the search row (whose toolbar moves the guard counters on). */
    @Test
    fun aNextPageInAFeedWithoutSearchShowsTheLoadingRow() {
        HomeFeedComposeFragment.guardCounter = freshGuards.first
        HomeFeedComposeFragment.guardState = freshGuards.second
        val loadingRow = HomeFeedComposeFragment::class.java.getDeclaredMethod("loadingIndicator", LazyListScope::class.java)
            .apply { isAccessible = true }
        val root = show(emptyList(), list = { loadingRow.invoke(it, this) })
        fun progress(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null || node.children.any { progress(it) }
        assertTrue(progress(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    private companion object {
        /** The home feed's guard counters as a new process has them. */
        val freshGuards = HomeFeedComposeFragment.guardCounter to HomeFeedComposeFragment.guardState
    }

    private fun videoIn(view: View): Boolean =
        view is VideoView || view is ViewGroup && (0 until view.childCount).any { videoIn(view.getChildAt(it)) }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickables(it) }
}
