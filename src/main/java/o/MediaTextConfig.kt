/*
 * Immutable settings for a media card row: the title, subtitle and side title each have text,
 * color, font size, style type and, for two of them, a line limit, alongside an image source,
 * size, corner radius, shape and margin. The margin goes to TextConfigBase and is returned again
 * by source().
 */
package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import model.Margin as MediaConfigSource

data class MediaTextConfig(
    val title: String?,
    val titleColor: String,
    val titleFontSize: Int,
    private val titleStyleType: TextElementStyleType,
    val titleMaxNumOfLines: Int,
    val subtitle: String?,
    val subtitleColor: String,
    val subtitleFontSize: Int,
    val subtitleMaxNumOfLines: Int,
    private val subtitleStyleType: TextElementStyleType,
    val sideTitle: String?,
    val sideTitleColor: String,
    val sideTitleFontSize: Int,
    private val sideTitleStyleType: TextElementStyleType,
    val sideTitleAction: AppScriptInfo?,
    val imageSrc: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageCornerRadius: Int,
    val imageShape: CardElementShape,
    private val margin: MediaConfigSource,
) : TextConfigBase(margin) {

    /**
     * Shared style constants; normalStyle and defaultStyle both return NORMAL.
     */
    companion object {
        private val normalStyleType = TextElementStyleType.NORMAL
        private val defaultStyleType = TextElementStyleType.NORMAL
        private val boldStyleType = TextElementStyleType.BOLD

        fun normalStyle() = normalStyleType

        fun defaultStyle() = defaultStyleType

        fun boldStyle() = boldStyleType
    }

    /**
     * Returns the same margin object that was passed to the base class constructor.
     */
    override fun source() = margin
}
