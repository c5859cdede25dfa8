/*
 * Reads block pages through the app's shared mapper and drives the code that renders or fetches
 * blocks. The first test reads three blocks and checks that each lands in its info class and
 * creator, with an unknown type still read. The second runs PostWithErrorReport on an HTTP client
 * whose interceptor answers every request with a canned list, so no network is reached. The third
 * builds a meeting block's view and reads its time text. The fourth fails an avatar load and
 * checks the initial drawn in its place.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.meeting.MeetingBlockCreator
import com.prirero.android.modules.meeting.data.MeetingBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blocks screens: a blocks page as the navdoc `ds` returns it is read by the app's mapper;
 * each block's "type" picks its info class, and the info picks the creator that renders it.
 */
@RunWith(RobolectricTestRunner::class)
class BlockPageJsonTest {

    @Test
    fun eachBlockTypeReadsIntoItsInfoAndCreator() {
        val json = """[{"id":"t1","type":"block_text","nextPage":null},
            {"id":"m1","type":"block_meeting"},
            {"id":"x1","type":"block_no_such_kind","nextPage":{"page":2}}]"""

        // The anonymous TypeReference keeps the element type List<BlockInfo> at runtime, so the
        // mapper can choose each element's subclass from its "type".
        val blocks: List<BlockInfo<*, *>> = ObjectMapperFactory.getObjectMapper()
            .readValue(json, object : TypeReference<List<BlockInfo<*, *>>>() {})

        assertTrue(blocks[0] is TextBlockInfo)
        assertEquals(BlockType.TEXT, blocks[0].blockType)
        assertTrue(blocks[0].newBlockCreator is TextBlockCreator)
        assertTrue(blocks[1] is MeetingBlockInfo)
        assertTrue(blocks[1].newBlockCreator is MeetingBlockCreator)
        // An unknown type still reads (as Untyped) and renders as UNKNOWN; the page cursor is kept.
        assertTrue(blocks[2] is BlockInfo.Untyped)
        assertEquals(BlockType.UNKNOWN, blocks[2].blockType)
        assertEquals(mapOf("page" to 2), blocks[2].nextPage)
    }

    /** A posted list block's rows: the post's answer reaches the collector as list rows. */
    @Test
    fun postWithErrorReportEmitsThePostedRows() = kotlinx.coroutines.runBlocking {
        // The interceptor builds the response itself and never calls chain.proceed, so the request
        // stays in the process; the body is one list row with id r1.
        val http = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(okhttp3.ResponseBody.create(null, """[{"id":"r1","type":"block_list_row"}]""")).build()
        }.build()
        // The response store returns an empty flow and discards inserts, so no cached response
        // stands in for the interceptor's answer.
        val client = core.ApiClient(http, object : core.ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = kotlinx.coroutines.flow.emptyFlow<o.CachedResponse?>()
            override suspend fun insertResponse(response: o.CachedResponse) {}
        })
        val rows = mutableListOf<List<ListRowBlockInfo>>()
        // Invoking the post with a collector runs it inside runBlocking; each emitted list is
        // appended to rows, and single() below fails unless exactly one list was emitted.
        PostWithErrorReport(client, "https://example.org/rows", mapOf(), mapOf(), false)(kotlinx.coroutines.flow.FlowCollector { rows += it })
        assertEquals(listOf("r1"), rows.single().map { it.id })
    }

    @Test
    fun meetingBlockShowsItsStartAndEndTime() {
        // Both times are built in the default time zone and divided by 1000 into epoch seconds,
        // the unit the JSON carries; 09:05 and 10:30 are expected back as "09:05 - 10:30".
        val start = org.joda.time.DateTime(2024, 5, 6, 9, 5).millis / 1000
        val end = org.joda.time.DateTime(2024, 5, 6, 10, 30).millis / 1000
        val json = """[{"id":"m1","type":"block_meeting","data":{"content":{"title":"Standup",
            "start_time":$start,"end_time":$end}}}]"""
        val block = ObjectMapperFactory.getObjectMapper()
            .readValue(json, object : TypeReference<List<BlockInfo<*, *>>>() {})[0] as MeetingBlockInfo

        val creator = block.newBlockCreator as MeetingBlockCreator
        // The view is created under a FrameLayout parent before setupBlockView is called; the
        // assertion then reads the time view from the creator's view holder.
        creator.createNewBlockView(android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 1)
        creator.setupBlockView()
        assertEquals("09:05 - 10:30", creator.viewHolder.timeView.text.toString())
    }

    @Test
    fun failedAvatarWithoutFirstNameShowsTheLastNameInitial() {
        val row = common.BonusLayout(org.robolectric.RuntimeEnvironment.getApplication())
        val participant = com.prirero.android.modules.meeting.data.MeetingParticipant("https://example.org/a.png", "", "Byron")
        // The participant has an empty first name and the last name "Byron", so after the failed
        // load the row's first child is expected to read "B".
        MeetingBlockCreator.AvatarLoadListener(row, participant).onLoadingFailed(null)
        assertEquals("B", (row.getChildAt(0) as android.widget.TextView).text.toString())
    }
}
