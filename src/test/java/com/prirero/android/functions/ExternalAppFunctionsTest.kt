/*
 * Exercises the prirero functions that hand data to other apps. Each one runs against a fragment
 * hosted in a bare FragmentActivity and is checked through the next started activity that
 * Robolectric records. A plain https target and openexternaluri both end in ACTION_VIEW.
 * nativeaddressbook fills a contacts insert intent, and shareexternal wraps an ACTION_SEND in a
 * chooser. A package-manager entry is registered so that the view intent resolves to an app.
 */
package com.prirero.android.functions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.givdemo15.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Functions that hand data to other apps start the matching intent. */
@RunWith(RobolectricTestRunner::class)
class ExternalAppFunctionsTest {

    /**
     * Builds a set-up activity and adds a view-less fragment by tag, committed at once, so execute
     * gets an attached fragment. The activity is returned as well, because the started intents are
     * read from its shadow.
     */
    private fun hostedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return activity to fragment
    }

    /** Lets the package manager resolve [intent] to some app, as a device with that app would. */
    private fun installAppFor(activity: FragmentActivity, intent: Intent) {
        // A resolve entry that names some package and activity. Only its presence matters to the
        // resolution; the names themselves are not checked anywhere.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" }
        }
        // From here on, the shadow package manager answers an equal intent with this entry instead
        // of an empty result.
        shadowOf(activity.packageManager).addResolveInfoForIntent(intent, info)
    }

    /** A non-prirero target opens ACTION_VIEW; openexternaluri opens the custom tab through the nav graph. */
    @Test
    fun externalLinksLeaveTheApp() {
        val (activity, fragment) = hostedFragment()
        val web = Uri.parse("https://example.org/page")
        // Registered before the command runs, so the ACTION_VIEW intent for exactly this URI has
        // an app to resolve to.
        installAppFor(activity, Intent(Intent.ACTION_VIEW, web))
        // A URI whose scheme is not prirero still becomes a function, and executing it sends the
        // link out of the app.
        PrireRoUri.parse("https://example.org/page").toFunction().execute(fragment)
        // nextStartedActivity removes the oldest recorded intent, so the second read further down
        // sees only the custom tab's intent.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(web, view.data)

        // The graph is passed under the same argument key that NavHostFragment reads. On commit
        // the host builds its controller and shows the graph's start destination.
        val navHost = PrireRoNavHostFragment().apply {
            arguments = Bundle().apply { putInt("android-support-nav:fragment:graphId", R.navigation.nav_graph) }
        }
        // Added to the content view with commitNow, so the start destination is already the host's
        // primary navigation fragment when the next line reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        // openexternaluri is executed on a screen inside the nav graph, because the custom tab is
        // opened through that graph.
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!
        PrireRoUri.parse("prirero://openexternaluri?{\"uri\":\"https://example.org/tab\"}").toFunction().execute(screen)
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://example.org/tab"), tab.data)
        // The default of true means this passes only if the extra is present and set to false,
        // that is, the tab opens without the share menu item.
        assertFalse(tab.getBooleanExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true))
    }

    /** nativeaddressbook opens the contacts app's insert screen with the person's fields. */
    @Test
    fun nativeAddressBookOpensTheContactInsert() {
        val (activity, fragment) = hostedFragment()
        // fname and lname are joined with one space into the single NAME extra. company and email
        // map one to one onto their own extras.
        PrireRoUri.parse(
            "prirero://nativeaddressbook?{\"fname\":\"Ada\",\"lname\":\"Lovelace\",\"company\":\"Engines\",\"email\":\"ada@example.org\"}"
        ).toFunction().execute(fragment)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, intent.action)
        assertEquals("Ada Lovelace", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Engines", intent.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        assertEquals("ada@example.org", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
    }

    /** shareexternal opens the share chooser with the text items. */
    @Test
    fun shareExternalOpensTheChooser() {
        val (activity, fragment) = hostedFragment()
        // The params object holds a title and a data list of typed items; here there is one text
        // item with its own MIME type.
        PrireRoUri.parse(
            "prirero://shareexternal?{\"params\":{\"title\":\"Share\",\"data\":[{\"type\":\"text\",\"content\":\"See you\",\"mime_type\":\"text/plain\"}]}}"
        ).toFunction().execute(fragment)
        // Idling the main looper first lets any work the function posted there run before the
        // started intents are read.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped-class getParcelableExtra overload is deprecated on newer APIs; the
        // suppression keeps this call.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The item's content comes back followed by one newline, so "See you" is expected as "See
        // you\n".
        assertEquals("See you\n", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
