package com.prirero.android.notes

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import app.NoteController
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import com.prirero.standin.StandInBackend
import o.AppServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * A new note written on the note screen is saved, when the user goes back, through the doc's save script
 * with the note's elements under params.note. The fragment is attached but not created (CoreFragment.onCreate stops
 * at its integrity check); its view is built by onCreateView and its controller made as onActivityCreated makes it.
 */
@RunWith(RobolectricTestRunner::class)
class NoteNavUiTest {

    private val backend = StandInBackend()

    @After
    fun tearDown() {
        backend.close()
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    /** The note screen of [docJson] in a nav host, its view built and its controller set as the fragment sets them. */
    private fun open(docJson: String, fragment: NoteNavUi = NoteNavUi()): Triple<NoteNavUi, View, NoteController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson, NoteNavDoc::class.java)
        fragment.setNavDoc(doc)
        host.childFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)
        val controller = NoteController(fragment, doc, view)
        NoteNavUi::class.java.getDeclaredField("presenter").apply { isAccessible = true }.set(fragment, controller)
        return Triple(fragment, view, controller)
    }

    @Test
    fun writtenNoteIsSavedOnBack() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "CODE1", mapOf()))
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url())
        val (fragment, view, controller) = open("""{"_id":"note","features":{"allow_rich_media_text":true},
            "actions":{"save":{"path":"notes/save"},"delete_button":{"path":"notes/delete"}}}""")

        view.findViewById<EditText>(R.id.notes_edit_text_bottom).setText("Buy milk")
        fragment.onBackPressed()

        val deadline = System.currentTimeMillis() + 10_000
        while (backend.scriptCalls("notes/save").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val note = backend.scriptCalls("notes/save").single()["note"] as Map<*, *>
        assertEquals(listOf("Buy milk"), (note["elements"] as List<*>).map { (it as Map<*, *>)["text"] })
        assertEquals(emptyList<Any>(), backend.scriptCalls("notes/delete"))
    }

    @Test
    fun removingAnImageKeepsTheNoteViewsInStepWithItsElements() {
        val (fragment, _, controller) = open("""{"_id":"note","features":{"allow_rich_media_text":true}}""")
        fun image(t: Long) = NoteDocument.ImageNoteElement().apply { type = NoteDocument.NoteElement.Type.IMAGE; url = "file:///$t.jpg"; timestamp = t }
        fun text(t: String) = NoteDocument.TextNoteElement().apply { type = NoteDocument.NoteElement.Type.TEXT; text = t }
        controller.elements = mutableListOf(image(1), text(""), image(2), text("y"))
        fragment.setNoteItems(controller.elements)

        // the empty text after the first image is dropped with it
        controller.removeElement(controller.elements[0], fragment.getChildAt(0))

        assertEquals(2, controller.elements.size)
        assertEquals(controller.elements.size, fragment.getChildCount())
    }

    /** The note screen whose view lifecycle is its activity's, so that an existing note starts its loading. */
    class LoadingNoteNavUi : NoteNavUi() {
        override fun getViewLifecycleOwner(): LifecycleOwner = requireActivity()
    }

    /** Back on an existing note that has not loaded (its doc names no source) reports the failed delete and stays. */
    @Test
    fun backOnANoteNotLoadedDoesNotCrash() {
        val (fragment, _, _) = open("""{"_id":"note","doc_id":"n1","features":{"allow_rich_media_text":true},
            "actions":{"delete_button":{"path":"notes/delete"}}}""", LoadingNoteNavUi())
        fragment.onBackPressed()
        assertEquals(listOf("Unable to delete note: js is failed."), ShadowLog.getLogsForTag("ErrorReporter").map { it.msg })
        assertEquals(emptyList<Any>(), backend.scriptCalls("notes/delete"))
    }

    /** Back on an empty note whose doc names no delete action leaves the screen, as back on a written note does. */
    @Test
    fun backOnAnEmptyNoteWithoutDeleteActionLeaves() {
        val (fragment, _, _) = open("""{"_id":"note","features":{}}""")
        val nav = NavHostFragment.findNavController(fragment)
        val screens = object : Navigator<NavDestination>() { override fun createDestination() = NavDestination("screens") }
        nav.navigatorProvider.addNavigator("screens", screens)
        nav.graph = nav.createGraph("list") {
            destination(NavDestinationBuilder(screens, "list"))
            destination(NavDestinationBuilder(screens, "note"))
        }
        nav.navigate("note")
        fragment.onBackPressed()
        assertEquals("list", nav.currentDestination?.route)
    }
}
