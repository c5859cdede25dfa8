/*
 * A CarouselPageFragment is attached to a bare FragmentActivity with title, top caption and image
 * arguments, and its views are checked for those texts. hideData is then checked to make the title
 * invisible and the caption gone, and showData to make both visible again.
 */
package com.prirero.android.fragments

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A carousel page shows its image's title and captions; hiding keeps the title's space only. */
@RunWith(RobolectricTestRunner::class)
class CarouselPageFragmentTest {

    @Test
    fun pageShowsAndHidesItsTexts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = CarouselPageFragment()
        page.arguments = bundleOf("title" to "Hall A", "caption_top" to "Day 1", "img" to "")
        // commitNow adds the page under the activity's content view at once, so requireView
        // already works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = page.requireView()
        val title = root.findViewById<TextView>(R.id.title)
        val top = root.findViewById<TextView>(R.id.caption_top)
        assertEquals("Hall A", title.text.toString())
        assertEquals("Day 1", top.text.toString())

        // INVISIBLE keeps the title in the layout while GONE removes the caption from it, so the
        // two views are checked against different constants.
        page.hideData()
        assertEquals(View.INVISIBLE, title.visibility)
        assertEquals(View.GONE, top.visibility)
        page.showData()
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals(View.VISIBLE, top.visibility)
    }
}
