package com.prirero.android.attributions

import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The attributions dialog's presenter lists the licences of the app's asset, opens one on a tap, goes back to
 * the list on close and closes the dialog from the list. (OpenSourceDialog.onCreate's integrity check stops the
 * dialog itself here; the presenter is what its onCreateView starts.)
 */
@RunWith(RobolectricTestRunner::class)
class OpenSourcePresenterTest {

    private class RecordingView : OpenSourceContract.OpenSourceView {
        val calls = mutableListOf<String>()
        var adapter: OpenSourceRecyclerAdapter? = null
        var detail = ""

        override fun dismissView() { calls += "dismiss" }
        override fun initAdapter(componentLicenses: List<ComponentLicense>) {
            adapter = OpenSourceRecyclerAdapter(componentLicenses, object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
                override fun onClick(component: Component, position: Int) {}
            })
        }
        override fun displayToolbarTitle(title: String) {}
        override fun displayFossList() { calls += "list" }
        override fun hideFossList() { calls += "hideList" }
        override fun displayFossDetail(htmlContent: String) { calls += "detail"; detail = htmlContent }
        override fun hideFossDetail() { calls += "hideDetail" }
    }

    @Test
    fun listsTheAssetsLicencesAndNavigatesBetweenListAndLicence() {
        val view = RecordingView()
        val presenter = OpenSourcePresenterImpl(RuntimeEnvironment.getApplication(), view)

        presenter.viewReady()
        // every component of every licence in open_source_licenses.json, one row each
        assertEquals(11, view.adapter!!.itemCount)
        assertEquals(listOf("hideDetail", "list"), view.calls)

        view.calls.clear()
        presenter.fossItemClicked(Component(name = "Kotlin", license = "Apache License 2.0"))
        assertEquals(listOf("hideList", "detail"), view.calls)
        assertTrue(view.detail, view.detail.contains("Kotlin") && view.detail.contains("Apache License, Version 2.0"))

        view.calls.clear()
        presenter.closeButtonClicked()
        presenter.backButtonClicked()
        assertEquals(listOf("hideDetail", "list", "dismiss"), view.calls)
    }
}
