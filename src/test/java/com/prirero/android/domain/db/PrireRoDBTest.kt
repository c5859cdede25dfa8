/*
 * Stores a cached response in an in-memory Room database and reads it back by endpoint, parameter
 * hash and event key. The second insert uses the same endpoint and event key, so it must replace
 * the first row rather than add one. A differing hash or event key must find nothing. Each read
 * takes the first emission of the DAO's query flow.
 */
package com.prirero.android.domain.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The `responses` cache through the tree's Room implementation (PrireRoDB_Impl, SchemaDelegate, PrireRoDao). */
@RunWith(RobolectricTestRunner::class)
class PrireRoDBTest {

    @Test
    fun cachedResponseIsStoredAndReadBackByEndpointHashAndEvent() = runBlocking {
        // The in-memory database lives only until close, so no state carries over to other tests.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        val dao = db.prireRoDao()
        dao.insertResponse(CachedResponse("https://node.example/ds/agenda", "e1-p1", 0, "{\"rows\":[]}"))
        // Same endpoint and event again: the primary key (endPoint, appEIDPID) replaces the row.
        dao.insertResponse(CachedResponse("https://node.example/ds/agenda", "e1-p1", 0, "{\"rows\":[1]}"))

        // getResponses takes the endpoint, then the hash, then the event key, an order that
        // differs from the CachedResponse constructor. The replaced row must return the second
        // JSON.
        assertEquals("{\"rows\":[1]}", dao.getResponses("https://node.example/ds/agenda", 0, "e1-p1").first()?.responseJson)
        // Same endpoint and event key but hash 7 instead of 0, so the hash is part of the lookup.
        assertNull(dao.getResponses("https://node.example/ds/agenda", 7, "e1-p1").first())
        assertNull(dao.getResponses("https://node.example/ds/agenda", 0, "e2-p1").first())
        db.close()
    }
}
