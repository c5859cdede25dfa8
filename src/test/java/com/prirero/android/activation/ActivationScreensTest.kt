/*
 * Opens each landing and activation destination through the shared ActivationHost, types into and
 * clicks its views, and checks where navigation went, what the backend recorded (mails, logins,
 * reset mails, accounts) and which dialogs or toasts came up. Where a flow halts inside
 * o.AnalyticsTracker or another checked class, app.stoppedIn confirms the halt. The test then
 * drives the presenter, callback or task that would run next by hand, so the network step behind
 * the halt is still exercised. Branding in AppEnvironment and the host are reset after every test.
 */
package com.prirero.android.activation

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Observer
import app.BaseActivationPresenter
import app.RebrandingPresenter
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.tasks.BackEndTask
import com.prirero.givdemo15.R
import com.prirero.standin.StandInBackend
import common.SetBrandingContract
import kotlinx.coroutines.runBlocking
import o.AccountApi
import o.AppEnvironment
import o.DataModels
import o.ActivationPagePresenter
import o.EmailActivationContract
import o.EmailActivationTask
import o.ServerConfig
import o.AccountResetContract
import o.LoginProviders
import o.RemoteUrlLoader
import o.ResetPasswordPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * The landing page and the activation screens of the navigation graph, each driven through the presenter
 * its fragment wires, against the stand-in backend. Logins are tracked through AnalyticsTracker, whose integrity
 * check stays in force: a flow that tracks stops there, and the test checks what the server was asked before.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationScreensTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host and
     * never sees another test's backend data, opened screens or recorded errors.
     */
    private val app = ActivationHost()

    /**
     * Runs after every test, passed or failed, so global state set by one test cannot change what
     * the next one loads.
     */
    @After
    fun tearDown() {
        // Branding is process-wide: the universal login and branding dialog tests store a brand
        // key, and without this reset later tests would load that brand's pages.
        AppEnvironment.setBranding(null)
        app.close()
    }

    /**
     * Text fields on these screens sit inside a TextInputLayout. The non-null assertion makes a
     * layout without an edit text fail here instead of at a later line.
     */
    private fun input(id: Int): EditText = app.view<TextInputLayout>(id).editText!!

    /**
     * Signs in over HTTP directly, outside any screen, and returns the answer's token. A missing
     * body or token throws, so callers use it both to get a token and as proof that the
     * credentials still work.
     */
    private fun signIn(email: String, password: String): String {
        val answer = RemoteUrlLoader(AccountApi.signIn()).post(mapOf("email" to email, "password" to password))
        // use closes the response once the body is read. The regex captures everything between the
        // quotes after "token":, so {"token":"abc"} gives abc.
        return answer.use { Regex("\"token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
    }

    @Test
    fun landingLoadsTheLoginConfigurationAndItsButtonOpensTheActivationList() {
        app.open(R.id.fragment_landing)
        // The button only shows once a login configuration is in place, so its visibility is what
        // the test waits on. Asserting await's result makes an unmet condition fail here.
        assertTrue(app.await { app.view<View>(R.id.button).visibility == View.VISIBLE })
        app.click(R.id.button)
        // Online, the configuration offers several pages, so the button leads to the list. The
        // offline case below, with one page, leads straight to that page instead.
        assertEquals(R.id.fragment_activation_list, app.destination)

        // offline, the bundled configuration (assets/login_conf_fallback.json: one email page) is shown
        val connectivity = app.activity.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities on the active network make the device look offline, so
        // landing falls back to the bundled configuration.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Reopening builds the landing screen anew, so it loads its configuration again under the
        // offline state.
        app.open(R.id.fragment_landing)
        assertTrue(app.await { app.view<View>(R.id.button).visibility == View.VISIBLE })
        app.click(R.id.button)
        assertEquals(R.id.fragment_email_login, app.destination)
    }

    @Test
    fun publicAppCodeComesFromThePublicAppUrl() {
        // The event's third field is the public app code the activation should hand back, PUB1
        // here.
        app.backend.addEvent(StandInBackend.Event("e1", "p1", "PUB1", mapOf()))
        val model = DataModels.activationDataModel()
        // Clearing the model's preferences drops any stored activation info, so the info has to be
        // fetched from the backend.
        app.activity.getSharedPreferences("ActivationDataModel.class", 0).edit().clear().commit()
        val results = mutableListOf<NetworkResult<*>>()
        // The public-app activation works on the loaded info, so its observer is only attached
        // after the first result has arrived.
        model.loadActivationInfoOnline().observeForever(Observer { results += it })
        app.await { results.isNotEmpty() }
        model.activateViaPublicApp().observeForever(Observer { results += it })
        // Both observers add to the same list. A size above 1 means the second call answered, and
        // its result is the last entry.
        app.await { results.size > 1 }
        assertEquals("PUB1", (results.last() as NetworkResult.Success).data)
    }

    @Test
    fun eventLogin_aTypedEventCodeIsInstalledOnceItsLegalRequirementsAreSettled() {
        // The opened page is kept because the legal requirements callback below is built on it.
        val page = app.open(R.id.fragment_event_login)
        input(R.id.activationTextInputLayout).setText("EVT1")
        // The click reaches o.AnalyticsTracker first and stops there, so nothing past it has run
        // yet.
        app.click(R.id.button)
        // the legal requirements request is tracked first: the tracker's integrity check stops it
        assertTrue(app.stoppedIn("o.AnalyticsTracker"))
        // behind it: no requirements for the code, so its event is installed
        BaseActivationPresenter.LegalRequirementsCallback(BaseActivationPresenter(page), "EVT1").onDownloadMissing()
        // onDownloadMissing, called by hand, takes the code as having no legal requirements, and
        // the flow moves on to the sync screen.
        app.await { app.destination == R.id.fragment_sync }
        // The sync screen's argument must be the typed code, which shows that the typed value, and
        // no default, was installed.
        assertEquals("EVT1", app.screen.requireArguments().getString(SyncFragment.ARG_ACT_CODE))
    }

    @Test
    fun everyActivationDestinationOpensItsOwnScreenAndTheScanOneIsInTheGraph() {
        // Only the email success screen needs an argument. arguments[id] is null for every other
        // destination.
        val arguments = mapOf(R.id.fragment_email_success to bundleOf("user_email" to "ann@example.org"))
        for (id in listOf(R.id.fragment_landing, R.id.fragment_activation_list, R.id.fragment_email_login,
            R.id.fragment_email_success, R.id.fragment_public_login, R.id.fragment_third_party, R.id.fragment_sso,
            R.id.fragment_event_login, R.id.fragment_account_login_landing, R.id.fragment_account_login,
            R.id.fragment_account_password, R.id.fragment_reset_account_password,
            R.id.fragment_account_create, R.id.fragment_universal_login)) {
            // Any errors thrown while opening are checked through app.errors after the loop, not
            // here.
            val screen = app.open(id, arguments[id])
            // className gives the fragment class the graph names for the id. The opened screen
            // must be exactly that class and must have built its view. The id is passed as the
            // failure message.
            val named = app.className(id)
            assertEquals(named, screen.javaClass.name)
            assertTrue(named, screen.view != null)
        }
        // the only stop: the landing page's legal requirements request, tracked first
        assertTrue(app.errors.toString(), app.errors.all { app.thrownIn(it, "o.AnalyticsTracker") })
        // the landing page's scan icon opens the scan screen, which runs CoreFragment's integrity check first
        app.open(R.id.fragment_landing)
        // The scan icon is waited on the same way as the button, since it only shows once the page
        // has loaded.
        assertTrue(app.await { app.view<View>(R.id.scanIconImage).visibility == View.VISIBLE })
        app.click(R.id.scanIconImage)
        assertEquals(R.id.fragment_activation_with_scan, app.destination)
        assertEquals("com.prirero.android.fragments.ActivationWithScanFragment",
            app.className(R.id.fragment_activation_with_scan))
        // The scan screen is reached and its fragment halts in CoreFragment, so only the
        // navigation and class name are checked.
        assertTrue(app.stoppedIn("com.prirero.android.fragments.CoreFragment"))
    }

    @Test
    fun theActivationListOffersEachPageAndOpensTheChosenOne() {
        app.open(R.id.fragment_activation_list)
        // Only direct Button children that are visible are counted. Hidden ones are left out.
        val buttons = (app.screen.requireView() as ViewGroup).children.filterIsInstance<Button>()
            .filter { it.visibility == View.VISIBLE }.toList()
        // Six visible buttons, one for each page the online configuration offers.
        assertEquals(6, buttons.size)
        // Texts show as their localisation keys in these tests, so the title is compared with its
        // key.
        assertEquals("activation.activation_list_screen.activation_list_title", app.view<TextView>(R.id.title).text)
        // single also asserts that exactly one button carries the third-party key.
        buttons.single { it.text == "activation.tpl_login_screen.activation_button_title" }.performClick()
        // The condition is always true, so this await only gives pending work a turn before the
        // destination is read.
        app.await { true }
        assertEquals(R.id.fragment_third_party, app.destination)
    }

    @Test
    fun emailPage_anEmailGetsAPinMailAndAnUnknownOneItsMessage() {
        app.open(R.id.fragment_email_login)
        app.view<EditText>(R.id.emailEditText).setText("bob@example.org")
        app.click(R.id.button)
        // the click to start is tracked first: the tracker's integrity check stops it
        assertTrue(app.stoppedIn("o.AnalyticsTracker"))
        // behind it, the page's request (ActivationPagePresenter.EmailActivationCallback is this task)
        val results = mutableListOf<Any?>()
        // A new task is built on each call, so the same request can run twice: before any event
        // exists and after one is added.
        val request = {
            object : EmailActivationTask() {
                /**
                 * Either outcome adds one entry to results, so the waits below count answers.
                 */
                override fun onSuccess(result: Any?) { results += result }
                override fun showError(e: BackEndTask.BackEndException?) { results += e }
            }.execute("bob@example.org", 0)
        }
        request()
        app.await { results.isNotEmpty() }
        // no event to invite to: the server answers error_code 1707, mapped to its message
        val refused = results.single() as BackEndTask.BackEndException
        // Code and message are compared as one pair, so a failure shows both.
        assertEquals(1707 to "account.email.unknown_email", refused.code to refused.message)

        // With an event in place, the server has something to invite the address to and answers
        // with a token.
        app.backend.addEvent(StandInBackend.Event("e1", "p1", "EVT1", mapOf()))
        request()
        app.await { results.size > 1 }
        assertTrue((results.last() as DsEmailActivationResponse).token.isNotEmpty())
        // Each mail is logged as the address followed by a six-digit PIN. single also asserts that
        // the refused request sent no mail.
        assertTrue(app.paths.mails.single(), app.paths.mails.single().matches(Regex("bob@example.org: \\d{6}")))
    }

    @Test
    fun emailPageErrorPaths_anEmptyEmailKeepsTheButtonOffAndAnHttpErrorShowsItsMessage() {
        // Cast to the contract's view so the presenter below can be built on the real fragment.
        val page = app.open(R.id.fragment_email_login) as EmailActivationContract.View
        val button = app.view<Button>(R.id.button)
        // The button starts disabled, turns on with an address and turns off again for blank text,
        // so whitespace alone counts as empty.
        assertFalse(button.isEnabled)
        app.view<EditText>(R.id.emailEditText).setText("bob@example.org")
        assertTrue(button.isEnabled)
        app.view<EditText>(R.id.emailEditText).setText("  ")
        assertFalse(button.isEnabled)

        // a gateway error with no error_code in its body: the page's request callback (behind the tracked click)
        // shows the status's message and code before the failure is tracked
        val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(502, -1); it.close() }
            start()
        }
        try {
            // Points the app's server base at this gateway, so the request below fails with the
            // 502.
            ServerConfig.overrideDsUrl = "http://127.0.0.1:${gateway.address.port}"
            // This callback is what the tracked click would run, built here with the real page as
            // its view.
            ActivationPagePresenter.EmailActivationCallback(ActivationPagePresenter(null, page)).execute("bob@example.org", 0)
            assertTrue(app.await { ShadowDialog.getLatestDialog() != null })
        } finally {
            // Stopped in finally, so a failed wait does not leave the gateway bound.
            gateway.stop(0)
        }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        // The dialog shows the message key followed by the code in parentheses.
        assertEquals("instantiation.activation_assistance (1133)", message.toString())
        // After the dialog, tracking the failure halts in o.AnalyticsTracker.
        assertTrue(app.await { app.stoppedIn("o.AnalyticsTracker") })
    }

    @Test
    fun publicLoginPostsItsFormAndTheServerMails() {
        app.open(R.id.fragment_public_login)
        // Form fields on this page are addressed by their key, here email.
        app.type("email", "ann@example.org")
        app.click(R.id.button)
        assertTrue(app.await { app.paths.mails.isNotEmpty() })
        // Here the mail log holds only the address, with no PIN as on the email page, and exactly
        // one mail.
        assertEquals(listOf("ann@example.org"), app.paths.mails)
    }

    @Test
    fun thirdPartyLoginAsksForItsMandatoryFieldsThenPostsThem() {
        app.open(R.id.fragment_third_party)
        // Clicking with the form empty puts the mandatory-field error on the user field's layout,
        // which is found by its user:layout tag.
        app.click(R.id.continueButton)
        val user = app.screen.requireView().findViewWithTag<TextInputLayout>("user:layout")
        assertEquals("activation.mandatory_field_error", user.error)
        app.type("user", "ann")
        app.click(R.id.continueButton)
        // With the user filled in, the error clears and the form is posted.
        assertNull(user.error)
        assertTrue(app.await { app.paths.thirdPartyLogins.isNotEmpty() })
        // The pin field, left untouched, is posted as an empty string rather than left out.
        assertEquals(listOf("ann", ""), app.paths.thirdPartyLogins.single().let { listOf(it["user"], it["pin"]) })
        // the answer (account and invitations) is tracked before it is stored: the tracker's check stops it there
    }

    @Test
    fun ssoPageShowsItsTextsAndTracksTheLoginBeforeTheBrowser() {
        app.open(R.id.fragment_sso)
        assertEquals("activation.sso_login_screen.title", app.view<TextView>(R.id.title).text)
        assertTrue(app.view<Button>(R.id.button).isEnabled)
        app.click(R.id.button)
        assertTrue(app.stoppedIn("o.AnalyticsTracker"))
        // No activity was started, because the flow stopped at tracking before the browser could
        // open.
        assertNull(shadowOf(app.activity).nextStartedActivity)
    }

    @Test
    fun accountLogin_aKnownAccountGoesToItsPasswordAndTheServerNamesATokensAccount() {
        // Only this account exists, so the address is known and the wrong password is refused.
        app.backend.addAccount("ann@example.org", "secret-pass1")
        app.open(R.id.fragment_account_login)
        input(R.id.textInput).setText("ann@example.org")
        app.click(R.id.nextButton)
        // A known address leads to the password screen.
        assertTrue(app.await { app.destination == R.id.fragment_account_password })
        input(R.id.textInput).setText("wrong")
        app.click(R.id.nextButton)
        // the refused sign-in (HTTP 401) is a failed login, tracked before the wrong-password message
        assertTrue(app.await { app.errors.toList().any { app.thrownIn(it, "o.AnalyticsTracker") &&
            it.stackTrace.any { f -> f.methodName == "onLoginFailed" } } })

        // A fresh token from a real sign-in must name its own account.
        val found = runBlocking { LoginProviders.Invitations.getInvitation(signIn("ann@example.org", "secret-pass1")) }
        assertEquals("ann@example.org", (found as NetworkResult.Success).data.account)
        val unknown = runBlocking { LoginProviders.Invitations.getInvitation("no-such-token") }
        // An unknown token comes back as an Error carrying HTTP 401 rather than as an exception.
        assertEquals(401, (unknown as NetworkResult.Error).httpCode)
    }

    @Test
    fun accountCreation_anUnknownAccountIsCreatedWithACheckedPassword() {
        app.open(R.id.fragment_account_login)
        input(R.id.textInput).setText("new@example.org")
        app.click(R.id.nextButton)
        // An address with no account leads to the creation screen instead of the password one.
        assertTrue(app.await { app.destination == R.id.fragment_account_create })
        val description = app.view<TextView>(R.id.passwordDescriptionTextView)
        input(R.id.passwordTextInput).setText("short")
        // The description follows the typed password: short gives the weak key, longer-pass1 the
        // strong key.
        assertTrue(app.await { description.text == "account.password.weak" })
        input(R.id.passwordTextInput).setText("longer-pass1")
        assertTrue(app.await { description.text == "account.password.strong" })
        input(R.id.passwordConfirmTextInput).setText("longer-pass1")
        // With a strong password and a matching confirmation, the button is enabled.
        assertTrue(app.view<Button>(R.id.button).isEnabled)
        app.click(R.id.button)
        // signed up: the account's password now signs in
        assertTrue(app.await { app.stoppedIn("o.AnalyticsTracker") })
        // The sign-in succeeds only if the account was created with that password.
        assertTrue(signIn("new@example.org", "longer-pass1").isNotEmpty())
    }

    @Test
    fun passwordReset_aResetMailIsAskedForAndTheLinkSetsANewPassword() {
        app.backend.addAccount("ann@example.org", "old-pass-1")
        // the recovery screen's binding checks its integrity (getRoot): its presenter is driven behind it
        app.open(R.id.fragment_password_recover, bundleOf("email" to "ann@"))
        // The screen itself halts in its binding, so its presenter is built below on a recording
        // view.
        assertTrue(app.stoppedIn("com.prirero.android.databinding.FragmentAccountRecoverPasswordBinding"))
        val shown = mutableListOf<String>()
        // The presenter reads the address through getEmailInputValue, so changing typed between
        // clicks changes what it submits.
        var typed = "ann@"
        // Records what the presenter shows: field errors and toasts as their text, the offline
        // dialog as "offline", and success as the address from its bundle.
        val view = object : AccountResetContract.View {
            override fun showProgressBar() {}
            override fun hideProgressBar() {}
            override fun showButton() {}
            override fun hideButton() {}
            override fun enableButton() {}
            override fun disableButton() {}
            override fun setEmailInputValue(email: String) { typed = email }
            override fun getEmailInputValue() = typed
            override fun displayTitleText(text: String) {}
            override fun displayDescriptionText(text: String) {}
            override fun displayEmailInputHint(hint: String) {}
            override fun displayButtonText(text: String) {}
            override fun showErrorOnEmailInputField(message: String) { shown += message }
            override fun showNoInternetDialog() { shown += "offline" }
            override fun showToastMessage(message: String) { shown += message }
            override fun showRecoverSuccess(bundle: Bundle) { shown += "sent to " + bundle.getString("user_email") }
        }
        // Built with the incomplete address and this test's name, and started with onViewReady
        // before any click.
        val presenter = ResetPasswordPresenter("ann@", "ActivationScreensTest", view)
        presenter.onViewReady()
        // ann@ is refused as invalid, so the first click shows account.email.invalid and sends
        // nothing.
        presenter.onContinueClicked()
        typed = "ann@example.org"
        presenter.onContinueClicked()
        assertTrue(app.await { shown.size > 1 })
        assertEquals(listOf("account.email.invalid", "sent to ann@example.org"), shown)
        // Exactly one reset mail went out, from the second click, to the full address.
        assertEquals(listOf("ann@example.org"), app.backend.resetMails)

        // A token from a real sign-in is given as the reset link's token.
        app.open(R.id.fragment_reset_account_password, bundleOf("token" to signIn("ann@example.org", "old-pass-1")))
        input(R.id.passwordTextInput).setText("new-pass-2")
        input(R.id.passwordConfirmTextInput).setText("new-pass-2")
        app.click(R.id.button)
        // After the new password is saved, the flow returns to account login, where the new
        // password must now sign in.
        assertTrue(app.await { app.destination == R.id.fragment_account_login })
        assertTrue(signIn("ann@example.org", "new-pass-2").isNotEmpty())
    }

    @Test
    fun universalLoginTakesABrandKeyAndOpensItsActivationPages() {
        // Only the brand key acme is known to the server.
        app.paths.brands["acme"] = mapOf("name" to "Acme")
        app.open(R.id.fragment_universal_login)
        input(R.id.brandingTextInput).setText("nobody")
        app.click(R.id.button)
        // An unknown key shows the brand error toast, and the page stays open for another try.
        assertTrue(app.await { ShadowToast.getTextOfLatestToast() == "rebranding.brand_error_text" })
        input(R.id.brandingTextInput).setText("acme")
        app.click(R.id.button)
        assertTrue(app.await { app.destination == R.id.fragment_activation_list })
        // A known key is stored as the app's branding, and its activation list opens.
        assertEquals("acme", AppEnvironment.branding())
    }

    @Test
    fun theBrandingDialogStoresAKeyOnceItsAppDataLoaded() {
        app.paths.brands["acme"] = mapOf("name" to "Acme")
        val seen = mutableListOf<String>()
        val view = object : SetBrandingContract.BrandingView {
            override fun setTitle(str: String) {}
            override fun setSubtitle(str: String) {}
            override fun registerBrandingViewListener(listener: SetBrandingContract.BrandingView.BrandingViewListener) {}
            override fun showToastMessage(str: String) { seen += str }
            override fun closeView() { seen += "closed" }
            override fun showInputText() {}
            override fun hideInputText() {}
            override fun showProgressBar() {}
            override fun hideProgressBar() {}
            override fun disableButtons() {}
            override fun enableButtons() {}
        }
        // Confirms the known key directly on the presenter, with no screen.
        RebrandingPresenter(view).confirm("acme", null)
        assertTrue(app.await { seen.isNotEmpty() })
        // Success closes the view without any toast, so "closed" is the only entry.
        assertEquals(listOf("closed"), seen)
        assertEquals("acme", AppEnvironment.branding())
    }

    @Test
    fun landingMailLinkWithNoMailAppLeavesTheLandingPageOpen() {
        app.open(R.id.fragment_landing)
        assertTrue(app.await { app.view<View>(R.id.button).visibility == View.VISIBLE })
        // The footer of the loaded activation info is replaced with a single mail link. current is
        // only set once landing has loaded, which the wait above ensures.
        o.ActivationInfoStore.current!!.footer = listOf(com.prirero.android.models.ActivationInfo.Footer()
            .apply { label = "Help"; url = "mailto:help@example.org" })
        // no app on the device takes the mail link
        shadowOf(app.activity.application).checkActivities(true)
        // With no app to take the link, the click must neither crash nor navigate, so landing
        // stays the destination.
        app.view<View>(R.id.left_footer).performClick()
        assertEquals(R.id.fragment_landing, app.destination)
    }
}
