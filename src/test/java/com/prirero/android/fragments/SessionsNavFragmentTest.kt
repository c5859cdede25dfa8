/*
 * Three session rows are fed through LoadSessionsAction, and the test checks how
 * SessionsNavFragment splits them into pages. The doc's pagination key {{day}} groups the rows and
 * its title template names each page from that key. The master and regular renders give the row
 * layouts. Before the action runs, the pager adapter is built on the fragment's child fragment
 * manager and set both into the fragment, by the private setPagerAdapter, and into the presenter.
 */
package com.prirero.android.fragments

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import kotlinx.coroutines.runBlocking
import o.SessionsNavPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rows the sessions screen's source gives go through LoadSessionsAction (as the screen's observer runs
 * it) into one pager page a day. The fragment is attached but not created (CoreFragment.onCreate stops at its
 * integrity check); its presenter and pager adapter are built as onCreateView builds them.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsNavFragmentTest {

    @Test
    fun rowsBecomeOnePageADayAndAnUnknownTypeIsARegularSession() = runBlocking {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"sessions","navtype":"sessionslist_nav",
            "render":{"pagination":{"key":"{{day}}","title":"Day {{key}}"},
              "regular":{"navtype":"session_regular2_row","mapping":{"title":"{{name}}","start":"{{start}}"}},
              "master":{"navtype":"session_master2_row","mapping":{"title":"{{name}}"}}}}""",
            NavDoc::class.java) as SessionsNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SessionsNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, "sessions")
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val pager = SessionsViewPagerAdapter(fragment.childFragmentManager, activity, doc)
        SessionsNavFragment::class.java.getDeclaredMethod("setPagerAdapter", SessionsViewPagerAdapter::class.java)
            .apply { isAccessible = true }.invoke(fragment, pager)
        // The presenter is made on the inflated sessions layout without onCreateView, and it
        // shares the same pager adapter.
        val view = SessionsNavPresenter(fragment, doc, LayoutInflater.from(activity).inflate(R.layout.fragment_sessions_nav, null))
        view.pagerAdapter = pager

        // The trailing () invokes the action at once. Rows with day 1 and day 2 are expected to
        // give two pages.
        LoadSessionsAction(fragment, listOf(
            mapOf("name" to "Keynote", "day" to "1", "start" to "09:00", "agenda_type" to "master"),
            mapOf("name" to "Lunch", "day" to "1", "start" to "12:00", "agenda_type" to "break"),
            mapOf("name" to "Workshop", "day" to "2", "start" to "10:00", "agenda_type" to "regular")))()

        // Keys 1 and 2 through the title template give Day 1 and Day 2, and the pager count
        // matches the two pages.
        assertEquals(listOf("Day 1", "Day 2"), fragment.sessionPagesList!!.map { it.title })
        assertEquals(2, pager.count)
        // Lunch has agenda_type break, which the doc's render does not name. It is still read as a
        // Session2RowInfo, at index 1 after Keynote, with its mapped title and start.
        val lunch = fragment.sessionPagesList!![0].rowInfos[1] as Session2RowInfo
        assertEquals("Lunch", lunch.title)
        assertEquals("12:00", lunch.start)
        assertTrue(fragment.sessionPagesList!![1].rowInfos.single().title == "Workshop")
    }
}
