package com.prirero.android.fragments.conversation

import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.givdemo15.R
import o.AppServices
import o.NewMessageNavPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Recipients are picked on the new-message screen: a pick becomes a chip and leaves the suggestions, the own
 * person and a second pick of the same person are not added. The screen's setupViews stops at the integrity check of
 * its message field (EditTextWithButton.setButtonContentDescription), so the presenter is made on the screen's layout
 * as the fragment makes it, without setupViews.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageNavFragmentTest {

    @After
    fun tearDown() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun pickedRecipientsBecomeChipsOnceAndNeverTheSender() {
        // the renderer's do-not-render values are made before an event opens, as in a process that rendered before
        o.TemplateRenderer.render("", com.prirero.android.utils.DoNotRenderValues.INSTANCE)
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val fragment = NewMessageNavFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_message_nav, null)
        val screen = NewMessageNavPresenter(fragment, MessageNavDoc(), view)
        val bob = Recipient("p2", "Bob")
        screen.suggestionAdapter = ArrayAdapter(activity, R.layout.list_item_light, R.id.text, mutableListOf(bob, Recipient("p3", "Cy")))

        val fieldViews = screen.holder.autocomplete.container.childCount
        screen.addRecipient(Recipient("p1", "Me"))
        screen.addRecipient(bob)
        screen.addRecipient(Recipient("p2", "Bob"))

        assertEquals(setOf("p2"), screen.recipientIds())
        assertEquals(fieldViews + 1, screen.holder.autocomplete.container.childCount)
        assertEquals(bob, screen.holder.autocomplete.container.getChildAt(0).tag)
        assertEquals(listOf("p3"), (0 until screen.suggestionAdapter.count).map { screen.suggestionAdapter.getItem(it)!!.id })
    }
}
