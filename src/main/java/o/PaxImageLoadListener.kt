package o

import common.hide

class PaxImageLoadListener(
    private val holder: PaxAdapter.PaxViewHolder,
    private val pax: Pair<String, String>,
) : ImageLoader.ImageRequestListener() {

    /**
     * The text is set on the same view that was just hidden.
     */
    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        holder.binding.paxNameImg.hide()
        holder.binding.paxNameImg.text = formatName(pax.second)
    }
}
