/*
 * Pairs a view that shows either the component list or one licence as HTML with a presenter driven
 * by the view's lifecycle and its clicks. The presenter picks which panel shows by calling the
 * view's hide and display methods in pairs.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/** The open-source attributions screen: the list of components and one licence. */
interface OpenSourceContract {

    interface OpenSourceView {
        fun dismissView()
        fun initAdapter(componentLicenses: List<ComponentLicense>)
        fun displayToolbarTitle(title: String)
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(htmlContent: String)
        fun hideFossDetail()
    }

    interface OpenSourcePresenter {
        /**
         * Called once the view can take calls, before any click.
         */
        fun viewReady()
        fun closeButtonClicked()
        fun backButtonClicked()
        fun fossItemClicked(component: Component)
    }
}
