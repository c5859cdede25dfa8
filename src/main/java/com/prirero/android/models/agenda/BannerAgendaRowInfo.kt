/*
 * Binds an agenda row that shows a banner image from the JSON-mapped URL, with optional title and
 * start and end times over it. The adapter passes any row holder to bindToViewHolder, but only
 * banner holders get filled. The image is made visible before loading starts and is hidden again
 * if loading fails.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import util.DisplayUtils
import o.ImageLoader
import util.ViewUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // Any other holder type returns without touching its views, so a mismatched view type
        // leaves that row unbound.
        if (holder !is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            return
        }

        val binding = holder.binding
        ViewUtils.setVisible(binding.image, true)
        ImageLoader.load(bannerUrl, binding.image, object : ImageLoader.LoadListener() {
            override fun onLoadingFailed(e: Exception?) {
                ViewUtils.hide(binding.image)
            }
        })

        val hasElements = hasElements()

        // The info overlay is hidden only when title, start and end are all null or empty.
        ViewUtils.setVisible(binding.bannerInfoLayout, hasElements)
        binding.title.setText(title)
        val lp = binding.title.layoutParams as RelativeLayout.LayoutParams
        // Leave room for the time column when a start or end time is shown
        lp.leftMargin = DisplayUtils.dpToPx(if (hasTimes()) 80f else 8f).toInt()
        binding.title.layoutParams = lp
        binding.startTime.setText(start)
        binding.endTime.setText(end)
        binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    private fun hasElements(): Boolean {
        // TextUtils.isEmpty counts null and "" alike, so a missing JSON field and an empty one
        // give the same result.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    private fun hasTimes(): Boolean {
        return !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    companion object {

        private const val serialVersionUID = 7184085102234557863L
    }
}
