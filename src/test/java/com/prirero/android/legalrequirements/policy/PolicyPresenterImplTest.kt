package com.prirero.android.legalrequirements.policy

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * Opening a policy: with no connection the policy screen shows the cached copy of the policy page in the
 * device language (English here), or in the one language cached, under the policy's title, and offers no PDF to
 * share when none is cached.
 * (The requirements download itself runs AnalyticsTracker.validate's integrity check first: not testable here.)
 */
@RunWith(RobolectricTestRunner::class)
class PolicyPresenterImplTest {

    @Test
    fun offlinePolicyShowsTheCachedPageInTheDeviceLanguage() {
        val shown = openOffline(CachedLegalDocumentData("fr", "<p>Conditions</p>"), CachedLegalDocumentData("en", "<p>Terms</p>"))

        assertEquals(listOf("page:https://legal.example/tos:<p>Terms</p>", "title:Terms of use", "pdf:hidden"), shown)
    }

    @Test
    fun offlinePolicyCachedOnlyInAnotherLanguageShowsThatCopy() {
        val shown = openOffline(CachedLegalDocumentData("fr", "<p>Conditions</p>"))

        assertEquals("page:https://legal.example/tos:<p>Conditions</p>", shown.first())
    }

    private fun openOffline(vararg cached: CachedLegalDocumentData): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // a network without internet: the device counts as offline
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val store = CachedLegalDocumentsStoreManager(app.getSharedPreferences("policy_test", Context.MODE_PRIVATE))
        store.storeHtmlDocument(CachedLegalDocumentLink("https://legal.example/tos", cached.toList()))

        val shown = mutableListOf<String>()
        val view = object : PolicyContract.PolicyView {
            override fun showToolbarTitle(title: String) { shown += "title:$title" }
            override fun showPdfSharingIcon() { shown += "pdf:shown" }
            override fun hidePdfSharingIcon() { shown += "pdf:hidden" }
            override fun loadUrl(url: String) { shown += "url:$url" }
            override fun loadUrlWithData(baseUrl: String, data: String) { shown += "page:$baseUrl:$data" }
            override fun loadUrlInCustomTabs(url: String) { shown += "tab:$url" }
            override fun showOfflineAlertDialog(title: String, message: String, okText: String) { shown += "offline alert" }
            override fun sharePdfFile(file: File) { shown += "share" }
        }
        val args = bundleOf(PolicyPresenterImpl.TITLE_POLICY_ARG to "Terms of use",
            PolicyPresenterImpl.BASE_URL_POLICY_ARG to "https://legal.example/tos")
        PolicyPresenterImpl(view, args, store).policyViewCreated()
        return shown
    }
}
