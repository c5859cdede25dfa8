package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.CarouselNavBinder
import o.ErrorReporter

/**
 * The "carousel_nav" screen: one page per item of the doc's data source. The pager keeps no state of
 * its own, so the selected page is kept here and shown again when the view is rebuilt.
 */
class CarouselNavFragment : NavFragment<NavDoc, CarouselNavBinder>() {

    private var position = 0
    private var sourceLoader: SourceLoader? = null

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_carousel_nav)
        val binder = CarouselNavBinder(this, navDoc, view)
        navView = binder
        val loader = navDoc?.sourceLoader ?: return view
        sourceLoader = loader
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            loader.load<List<Map<String, Any>>>()
                    .catch { ErrorReporter.report(it) }
                    .collect { items ->
                        binder.adapter.items = items
                        binder.adapter.notifyDataSetChanged()
                        if (items.isNotEmpty()) {
                            binder.showPage(minOf(position, items.size - 1))
                        }
                    }
        }
        return view
    }

    override fun onReloadTriggered() {
        sourceLoader?.reload()
    }
}
