/*
 * Drives one meeting create through NewMeetingPresenter and checks its failure outcome: the create
 * button is shown again, the progress bar is gone and the latest toast carries the failure key.
 * The fragment manager is kept from building the fragment's view, so the test runs onCreateView
 * and onViewCreated itself after planting a view lifecycle owner by reflection. The network is
 * marked online before submit, and the result is awaited by idling the main looper until the
 * button shows or 10 s pass.
 */
package app

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** New meeting: a create that fails (here no event is open) says so and gives the create button back. */
@RunWith(RobolectricTestRunner::class)
class NewMeetingPresenterTest {

    @Test
    fun failedCreateShowsTheCreateButtonAgain() {
        // The theme is set on the built but not yet created activity, so it is in place before
        // setup runs onCreate and any view is inflated.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its child fragment manager can take the meeting
        // fragment on the next lines.
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"meet","actions":{"action_button":{"path":"meetings/create"}}}""", MeetingNavDoc::class.java)
        val fragment = NewMeetingNavUi().apply { setNavDoc(doc) }
        // Capping the lifecycle at INITIALIZED adds the fragment without letting the manager run
        // onCreate or build its view.
        host.childFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        // the view and a view lifecycle owner, as the fragment manager would give them past onCreate
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)!!
        // The owner is made through its single declared constructor (single() throws if there are
        // more), with the fragment, a fresh ViewModelStore and a no-op Runnable.
        val owner = Class.forName("androidx.fragment.app.FragmentViewLifecycleOwner").declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(fragment, ViewModelStore(), Runnable {})
        // Without this field set, getViewLifecycleOwner would throw, since the view was not
        // created by the fragment manager.
        Fragment::class.java.getDeclaredField("mViewLifecycleOwner").apply { isAccessible = true }.set(fragment, owner)
        fragment.onViewCreated(view, null)
        // Both adapters use resource id 0 and hold no items.
        val presenter = NewMeetingPresenter(fragment, doc, view, ArrayAdapter(activity, 0), ArrayAdapter(activity, 0))

        // The shadowed ConnectivityManager reports the active network with internet capability, so
        // code reading it sees the device as online.
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        presenter.submit()
        // The outcome may arrive later on the main looper, so the loop idles it every 20 ms until
        // the button is VISIBLE or 10 s have passed; a timeout then fails in the asserts below.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.findViewById<View>(R.id.createButton).visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.createButton).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.createProgressBar).visibility)
        // The toast text is compared to the key string exactly as it stands.
        assertEquals("general.operation_failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
