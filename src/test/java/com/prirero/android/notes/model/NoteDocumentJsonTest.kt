package com.prirero.android.notes.model

import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Notes: a note as its `ds` returns it reads into typed text / image elements, and the map
 * that saving and deleting put under `params.note` carries them back with their types.
 */
@RunWith(RobolectricTestRunner::class)
class NoteDocumentJsonTest {

    @Test
    fun noteElementsReadByTypeAndGoBackIntoTheNoteParam() {
        val json = """{"_id":"n1","parent_doc_id":"s7","timestamp_edited":1700000000,
            "elements":[{"type":"text","text":"Ask about the venue"},
                        {"type":"image","url":"file:///x.jpg","timestamp":42}]}"""
        val mapper = ObjectMapperFactory.getObjectMapper()

        val note = mapper.readValue(json, NoteDocument::class.java)
        val elements = note.noteElements
        assertTrue(elements[0] is NoteDocument.TextNoteElement)
        assertEquals("Ask about the venue", (elements[0] as NoteDocument.TextNoteElement).text)
        assertTrue(elements[1] is NoteDocument.ImageNoteElement)
        assertEquals("s7", note.parentDocId)

        @Suppress("UNCHECKED_CAST")
        val param = mapper.convertValue(note, Map::class.java) as Map<String, Any?>
        val sent = param["elements"] as List<Map<String, Any?>>
        assertEquals(listOf("text", "image"), sent.map { it["type"] })
        assertEquals("file:///x.jpg", sent[1]["url"])
        assertEquals("s7", param["parent_doc_id"])
    }
}
