/*
 * Handles adapter row clicks by running the nav doc's event specs with the clicked row's render
 * values, and ignores null rows.
 */
package com.prirero.android.fragments.paginatedlist

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.PaginatedListAdapter

internal class RowClickListener(
    private val frg: PaginatedListNavFrg
) : PaginatedListAdapter.OnRowClickListener {

    override fun onRowClick(rowInfo: BaseRowInfo?) {
        rowInfo?.also {
            frg.executeEvents(frg.navDoc.navEventSpecs, rowInfo.renderValues)
        }
    }
}
