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
}
