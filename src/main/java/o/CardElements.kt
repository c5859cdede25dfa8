/*
 * Turns parsed card-block element settings into renderable BlockElement objects. createElement
 * first asks createConfig for a config built from the element's type-specific settings. It then
 * picks the element class by the same CardElementType and attaches that config plus a fresh random
 * id. createConfig fills every missing value with a fixed default, and readSpacing does the same
 * for margins, with defaults that differ by type. Carousel elements also convert their nested
 * block infos, and media-text side actions pass their parameters through the shared Jackson
 * mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import java.util.UUID

/**
 * Shared Jackson mapper, used here only to turn side-title action parameters into a plain map.
 */
private val objectMapper = ObjectMapper()

/**
 * The config is built before the id, and the id comes from a random UUID, so two calls with the
 * same input give elements with different ids. detailsElement is left null for every element
 * created here.
 */
fun createElement(elementImpl: CardElementImpl<*>): BlockElement {
    val config = createConfig(elementImpl)
    val elementType = elementImpl.elementType
    val elementId = UUID.randomUUID().toString()
    return when (elementType) {
        CardElementType.TEXT -> TextElement(
            elementId,
            text = (elementImpl.cardElementConfig as? TextElementConfig)?.text ?: "",
            config = config as TextConfig,
            detailsElement = null
        )
        CardElementType.MEDIATEXT -> MediaTextElement(
            elementId,
            config = config as MediaTextConfig,
            detailsElement = null
        )
        CardElementType.IMAGE -> ImageElement(
            elementId,
            imageUrl = (elementImpl.cardElementConfig as ImageElementConfig).url,
            config = config as ImageConfig,
            detailsElement = null
        )
        CardElementType.ACTIONS -> ActionsElement(
            elementId,
            action = null
        )
        CardElementType.CAROUSEL -> CarouselElement(
            id = elementId,
            action = null,
            config = config as CarouselConfig,
            data = (elementImpl.cardElementConfig as? CarouselElementConfig)?.cardBlockInfos?.map {
                // Each nested block info is converted on its own. If the config is not a carousel
                // config or its list is null, the element gets an empty sequence instead.
                BlockInfoConverter.convert(it as BlockInfo<*, *>)
            }?.asSequence() ?: emptySequence()
        )
        // The generated id is passed as the divider's name, since this constructor takes no
        // separate id.
        CardElementType.DIVIDER -> DividerElement(
            name = elementId,
            configuration = config as DividerConfig
        )
        // Video, tag, unknown and a null type all share the generic element.
        CardElementType.VIDEO,
        CardElementType.TAG,
        CardElementType.UNKNOWN,
        null -> GenericElement(
            elementId,
            detailsElement = null,
            config = config as GenericConfig
        )
    }
}

/**
 * Each branch reads fields from the type's config through run, so the bare names inside refer to
 * that config. Margins go through readSpacing, which maps left and right to start and end. For
 * example, a left margin of 0 with a default of 8 yields a start of 8.
 */
private fun createConfig(elementImpl: CardElementImpl<*>) =
    when (elementImpl.elementType) {
        CardElementType.TEXT -> (elementImpl.cardElementConfig as TextElementConfig).run {
            // Text defaults: size 14, color #808080, at most 30 lines, and an empty style and
            // alignment.
            TextConfig(
                spacing = readSpacing(this, top = 0, bottom = 0, left = 0, right = 0),
                textSize = size?.toInt() ?: 14,
                textColor = color ?: "#808080",
                textStyle = style ?: "",
                textAlignment = alignment ?: "",
                maxNumOfLines = maxNumOfLines?.toInt() ?: 30
            )
        }
        CardElementType.IMAGE -> (elementImpl.cardElementConfig as ImageElementConfig).run {
            // Image settings default to 0 for every number, an empty string for every text, and 0f
            // opacity.
            ImageConfig(
                spacing = readSpacing(this, top = 0, bottom = 0, left = 0, right = 0),
                width = width?.toInt() ?: 0,
                height = height?.toInt() ?: 0,
                maxWidth = maxWidth?.toInt() ?: 0,
                cornerRadius = cornerRadius?.toInt() ?: 0,
                title = title.orEmpty(),
                titleColor = titleColor.orEmpty(),
                titleSize = titleSize?.toInt() ?: 0,
                titleStyle = titleStyle.orEmpty(),
                titleMaxLines = titleMaxLines?.toInt() ?: 0,
                subtitle = subtitle.orEmpty(),
                subtitleColor = subtitleColor.orEmpty(),
                subtitleSize = subtitleSize?.toInt() ?: 0,
                subtitleStyle = subtitleStyle.orEmpty(),
                overlayColor = overlayColor.orEmpty(),
                overlayOpacity = overlayOpacity?.toFloat() ?: 0f
            )
        }
        CardElementType.MEDIATEXT -> (elementImpl.cardElementConfig as MediaTextElementConfig).run {
            // Unlike the other types, media-text treats empty strings and non-positive sizes as
            // missing. For example, a titleSize of 0 falls back to 18. Missing line limits become
            // Int.MAX_VALUE, missing styles use MediaTextConfig's defaults, and the margins
            // default to 8 on every side.
            MediaTextConfig(
                title = title.takeIf { it.isNotEmpty() },
                titleColor = titleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                titleSize = titleSize?.toInt()?.takeIf { it > 0 } ?: 18,
                titleStyle = titleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultTitleStyle(),
                titleMaxLines = titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
                subtitle = subtitle?.takeIf { it.isNotEmpty() },
                subtitleColor = subtitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                subtitleSize = subtitleSize?.toInt()?.takeIf { it > 0 } ?: 16,
                subTitleMaxLines = subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
                subtitleStyle = subtitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultSubtitleStyle(),
                sideTitle = sideTitle?.takeIf { it.isNotEmpty() },
                sideTitleColor = sideTitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                sideTitleSize = sideTitleSize?.toInt()?.takeIf { it > 0 } ?: 14,
                sideTitleStyle = sideTitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultSideTitleStyle(),
                sideTitleAction = sideTitleAction?.let {
                    // The anonymous TypeReference keeps the Map<String, Any?> type at runtime, so
                    // convertValue can build a map from the raw action parameters.
                    AppScriptInfo.fromPathAndParams(
                        it.actionPath,
                        objectMapper.convertValue(it.actionParams, object : TypeReference<Map<String, Any?>>() {})
                    )
                },
                imageUrl = imageUrl ?: "",
                imageWidth = imageWidth?.toInt() ?: 0,
                imageHeight = imageHeight?.toInt() ?: 0,
                imageCornerRadius = imageCornerRadius?.toInt() ?: 0,
                imageShape = imageShape?.let { CardElementShape.fromString(it) } ?: CardElementShape.SQUARE,
                spacing = readSpacing(this, top = 8, bottom = 8, left = 8, right = 8)
            )
        }
        CardElementType.CAROUSEL -> (elementImpl.cardElementConfig as CarouselElementConfig).run {
            // With no card weight set, the carousel uses 0.5.
            CarouselConfig(
                spacing = readSpacing(this, top = 0, bottom = 0, left = 0, right = 0),
                cardWeight = cardWeight?.toDouble() ?: 0.5
            )
        }
        // These types carry no settings of their own, so they all get EmptyConfig.
        CardElementType.ACTIONS,
        CardElementType.DIVIDER,
        CardElementType.VIDEO,
        CardElementType.TAG,
        CardElementType.UNKNOWN,
        null -> EmptyConfig
    }

// A missing or zero margin falls back to the given default.
private fun readSpacing(config: CardElementConfig, top: Int, bottom: Int, left: Int, right: Int) = Spacing(
    top = config.cardElementMargin?.topMargin?.toInt()?.takeIf { it != 0 } ?: top,
    bottom = config.cardElementMargin?.bottomMargin?.toInt()?.takeIf { it != 0 } ?: bottom,
    start = config.cardElementMargin?.leftMargin?.toInt()?.takeIf { it != 0 } ?: left,
    end = config.cardElementMargin?.rightMargin?.toInt()?.takeIf { it != 0 } ?: right
)
