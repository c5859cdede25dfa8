/*
 * Drives the attributions screen as two states, list or licence detail, tracked by one flag.
 * viewReady must run first, because it reads the JSON asset into memory, hands it to the view's
 * adapter and shows the list. Clicks look up licences in that loaded list. Close and back share
 * one path.
 */
package com.prirero.android.attributions

import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.utils.ObjectMapperFactory
import o.Logger
import o.Translations

/**
 * Loads the licences from the app's assets (open_source_licenses.json) and drives the screen: the list first, a
 * licence after a tap, back to the list on close / back, and the screen closes from the list.
 */
class OpenSourcePresenterImpl(
    private val context: Context,
    private val view: OpenSourceContract.OpenSourceView
) : OpenSourceContract.OpenSourcePresenter {

    /**
     * Empty until viewReady runs, so before that every item click finds no licence and does
     * nothing.
     */
    private var licenses: List<ComponentLicense> = emptyList()
    private var showingDetail = false

    override fun viewReady() {
        licenses = loadLicenses()
        view.displayToolbarTitle(Translations.translate("open_source.title"))
        view.initAdapter(licenses)
        showList()
    }

    override fun closeButtonClicked() {
        // From a licence this returns to the list instead of closing, so leaving from a licence
        // takes two presses.
        if (showingDetail) showList() else view.dismissView()
    }

    override fun backButtonClicked() {
        closeButtonClicked()
    }

    override fun fossItemClicked(component: Component) {
        // Matched by licence name only, and the first entry with that name wins. A component whose
        // licence is not in the asset ignores the tap.
        val license = licenses.firstOrNull { it.license == component.license } ?: return
        showingDetail = true
        view.hideFossList()
        // The name and the licence text go into the HTML as they are.
        view.displayFossDetail("<h3>${component.name}</h3>${license.text}")
    }

    private fun showList() {
        showingDetail = false
        view.hideFossDetail()
        view.displayFossList()
    }

    private fun loadLicenses(): List<ComponentLicense> = try {
        context.assets.open(ASSET).use {
            ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<List<ComponentLicense>>() {})
        }
    } catch (e: Exception) {
        // Any open or parse failure is logged and gives an empty list, so the screen opens with no
        // rows instead of failing.
        Logger.warn("OpenSource", "Unable to read $ASSET", e)
        emptyList()
    }

    companion object {
        const val ASSET = "open_source_licenses.json"
    }
}
