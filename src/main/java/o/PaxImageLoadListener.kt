package o

import common.show

class PaxImageLoadListener(
    private val holder: PaxAdapter.PaxViewHolder,
    private val pax: Pair<String, String>,
) : ImageLoader.ImageRequestListener() {

    /**
     * The name text is shown when the image cannot be loaded.
     */
    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        holder.binding.paxNameImg.show()
        holder.binding.paxNameImg.text = formatName(pax.second)
    }
}
