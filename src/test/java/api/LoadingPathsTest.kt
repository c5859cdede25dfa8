package api

import androidx.room.Room
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.BlockInfoListType
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.PostDataSource
import com.prirero.android.models.ds.ReloadTypedCollector
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.sun.net.httpserver.HttpServer
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import o.PostBlocksLoader
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * The data loaders' requests, one per path, through the loaders of package `api` and
 * models.ds and the API client, against a local HTTP server; replies are cached in an in-memory
 * `responses` table.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingPathsTest {

    private class Seen(val method: String, val path: String, val header: String?, val body: String)

    private lateinit var server: HttpServer
    private lateinit var db: PrireRoDB
    private lateinit var api: ApiClient
    private val seen = mutableListOf<Seen>()
    private val replies = mutableMapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            seen += Seen(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("x-token"), body)
            val (code, text) = replies[exchange.requestURI.path] ?: (404 to "")
            val bytes = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
        val dao = db.prireRoDao()
        api = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) =
                dao.getResponses(endPoint, paramsHash, appEIDPID)
            override suspend fun insertResponse(response: CachedResponse) = dao.insertResponse(response)
        })
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun getLoadsADocumentAndCachesIt() = runBlocking {
        replies["/api/v1/eid/e1/docs/welcome"] = 200 to """{"_id":"welcome","title":"Hello"}"""

        val doc = flow<Any?> {
            emitGetResponse(api, url("/api/v1/eid/e1/docs/welcome"), mapOf("x-token" to "t1"), true,
                object : TypeReference<Any?>() {})
        }.first()

        assertEquals(mapOf("_id" to "welcome", "title" to "Hello"), doc)
        // the query goes out as headers; a GET has no body
        assertEquals("GET", seen.single().method)
        assertEquals("t1", seen.single().header)
        // a cached GET is kept under params hash 0, no event open
        val cached = db.prireRoDao().getResponses(url("/api/v1/eid/e1/docs/welcome"), 0, "").first()
        assertEquals("""{"_id":"welcome","title":"Hello"}""", cached?.responseJson)
    }

    @Test
    fun postSendsTheBodyAsJsonAndReadsTheAnswer() = runBlocking {
        replies["/api/v1/eid/e1/scripts/chats/send"] = 200 to """{"response":{"ok":true,"id":"m7"}}"""

        val answer = flow<Any?> {
            emitPostResponse(api, url("/api/v1/eid/e1/scripts/chats/send"), mapOf("message" to "hi", "count" to 2),
                mapOf("x-token" to "t2"), false, object : TypeReference<Any?>() {})
        }.first()

        assertEquals(mapOf("response" to mapOf("ok" to true, "id" to "m7")), answer)
        val request = seen.single()
        assertEquals("POST", request.method)
        assertEquals("t2", request.header)
        assertEquals(mapOf("message" to "hi", "count" to 2), ApiClient.mapper.readValue(request.body, Map::class.java))
    }

    @Test
    fun replyIsParsedIntoATypedListOfNavDocs() = runBlocking {
        replies["/api/v1/eid/e1/navs"] =
            200 to """[{"_id":"people","navtype":"list_nav","decoration":"grouped"},{"_id":"other","navtype":"no_such_nav"}]"""

        var navs: List<NavDoc>? = null
        flow<Any?> {
            emitGetResponse(api, url("/api/v1/eid/e1/navs"), emptyMap(), false, object : TypeReference<Any?>() {})
        }.collect(ReloadTypedCollector(FlowCollector<List<NavDoc>> { navs = it }, object : TypeReference<List<NavDoc>>() {}))

        val list = navs!!
        assertEquals(listOf("people", "other"), list.map { it.id })
        // the navtype picks the class; an unknown one gives a plain NavDoc
        assertEquals(DecoratedNavDoc::class.java, list[0].javaClass)
        assertEquals(NavDoc::class.java, list[1].javaClass)
        assertEquals("GroupedDecoration", (list[0] as DecoratedNavDoc).decorationType.name)
    }

    @Test
    fun errorReplyRaisesTheStatusAndQuietRequestsSwallowIt() = runBlocking {
        replies["/api/v1/eid/e1/docs/broken"] = 500 to """{"error_code":2002}"""

        try {
            flow<Any?> {
                emitGetResponse(api, url("/api/v1/eid/e1/docs/broken"), emptyMap(), true, object : TypeReference<Any?>() {})
            }.first()
            fail("a 500 reply must fail the load")
        } catch (e: ApiClient.HttpException) {
            assertEquals(500, e.code)
            assertEquals("""{"error_code":2002}""", e.body)
        }
        // nothing is cached for a failed reply
        assertEquals(null, db.prireRoDao().getResponses(url("/api/v1/eid/e1/docs/broken"), 0, "").first())

        requestQuietly(api, url("/api/v1/eid/e1/docs/broken"), emptyMap(), false)
        assertTrue(seen.size == 2)
    }

    @Test
    fun blockPagePostConvertsTheParsedReplyIntoBlocks() = runBlocking {
        replies["/api/v1/eid/e1/scripts/feed/page"] =
            200 to """[{"id":"t1","type":"block_text"},{"id":"t2","type":"block_text","nextPage":{"page":2}}]"""

        // the POST branch of a block list's page load (o.SourceLoadAction)
        val blocks = flow<List<BlockInfo<*, *>>> {
            PostBlocksLoader(api, url("/api/v1/eid/e1/scripts/feed/page"), mapOf("x-token" to "t3"), mapOf("page" to 1),
                false, BlockInfoListType()).invoke(this)
        }.first()

        assertEquals(listOf("t1", "t2"), blocks.map { it.id })
        assertEquals(mapOf("page" to 2), blocks[1].nextPage)
        val request = seen.single()
        assertEquals("t3", request.header)
        assertEquals(mapOf("page" to 1), ApiClient.mapper.readValue(request.body, Map::class.java))
    }

    @Test
    fun cachedPostPayloadIsReadIntoTheModelType() = runBlocking {
        val body = mapOf("page" to 1)
        db.prireRoDao().insertResponse(CachedResponse(url("/navs"), "", body.hashCode(), """{"_id":"people","title":"People"}"""))

        var doc: NavDoc? = null
        PostDataSource(api, url("/navs"), body, NavDoc::class.java).invoke(FlowCollector { doc = it }, Exception())

        assertEquals("people" to "People", doc!!.id to doc!!.title)
    }
}
