/*
 * Checks how SessionsModelAdapter groups session rows by their agenda_type, and how
 * Session2RowInflater rebinds a recycled regular session row. Rows carry only a title and that
 * type.
 */
package com.prirero.android.adapters.listviews

import org.robolectric.RuntimeEnvironment
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A master session groups the track rows after it; a regular session has none. */
@RunWith(RobolectricTestRunner::class)
class SessionsModelAdapterTest {

    /**
     * Builds a row whose render values hold only agenda_type.
     */
    private fun row(title: String, type: String) = BaseRowInfo().apply {
        this.title = title
        renderValues = RenderValues(mapOf("agenda_type" to type))
    }

    @Test
    fun tracksBelongToTheMasterBeforeThem() {
        // The expected groups are m1 with t1 and t2, r1 alone, and m2 with t4. t3 follows a
        // regular session, so it appears in no group.
        val rows = listOf(row("m1", "master"), row("t1", "track"), row("t2", "track"),
            row("r1", "regular"), row("t3", "track"), row("m2", "master"), row("t4", "track"))
        val adapter = SessionsModelAdapter(object : FilteringFinishedListener {
            override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {}
        }, RuntimeEnvironment.getApplication(), SessionsNavDoc(), rows)

        // Three groups, one per master or regular row. Group type 1 marks a master, 0 a regular
        // session. getChild(2, 0) is t4, the track after m2.
        assertEquals(3, adapter.groupCount)
        assertEquals(listOf(2, 0, 1), (0 until 3).map { adapter.getChildrenCount(it) })
        assertEquals(listOf(1, 0, 1), (0 until 3).map { adapter.getGroupType(it) })
        assertEquals("t4", adapter.getChild(2, 0).title)
    }

    /** A recycled session row shows its hours again when its new session has no full-line title. */
    @Test
    fun reboundRowWithoutFullLineTitleShowsItsHours() {
        val context = RuntimeEnvironment.getApplication()
        val renderer = app.Session2RowInflater()
        val view = android.view.LayoutInflater.from(context).inflate(com.prirero.givdemo15.R.layout.row_session_regular2, null)
        val holder = renderer.newHolder(view) as app.Session2RowInflater.Session2ViewHolder
        // The holder's time and tag views are cleared, so binding runs without them.
        holder.start = null; holder.end = null; holder.tag = null
        fun info(fullLine: String?) = com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo()
            .apply { title = "Talk"; subtitle = "Room 1"; fullLineTitle = fullLine }
        // Binding a full-line title first puts the row in that state. Rebinding with none must
        // show the hours again.
        renderer.bindData(holder, info("Lunch"))
        renderer.bindData(holder, info(null))
        assertEquals(android.view.View.VISIBLE, holder.layoutHours.visibility)
    }
}
