package mapping

import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.LoadPreviousAction

/** One part of a feed or card block item, in the order the block shows its parts. */
sealed class Element

/** The author row of a post or reply: avatar, name, the meta line and the channel it was posted in. */
data class AuthorHeader(
    val avatarUrl: String?,
    val title: String?,
    val meta: String?,
    val channel: ChannelLabel? = null,
    val feedProfile: AppScriptInfo? = null
) : Element()

/** "in <name>": the channel a post belongs to. */
data class ChannelLabel(val preposition: String?, val name: String?)

/** The message of a post or reply, with its image or video and its linked words. */
data class BodyElement(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String? = null,
    val aspectRatio: Float = 1f,
    val videoUrl: String? = null,
    val links: List<LinkElement> = emptyList()
) : Element()

/** A topic's title and description with its media; a tap runs the block action. */
data class TopicBodyElement(
    val title: String?,
    val description: String?,
    val channel: ChannelLabel?,
    val showFullText: Boolean,
    val time: String?,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val links: List<LinkElement>,
    val blockAction: AppScriptInfo?
) : Element()

/** A linked word of a message: its text, where it starts, and the action a tap runs. */
data class LinkElement(val label: String?, val startIndex: Int, val action: AppScriptInfo?) : Element()

/** "Load previous replies": the action asks for the previous page. */
data class LoadPreviousElement(val label: String, val loadPrevious: LoadPreviousAction) : Element()

/** A reply shown inside a post, with its own parts. */
data class InlineElement(val elements: Sequence<Element>, val id: String?, val action: AppScriptInfo?) : Element()

/** The "..." menu of a post. */
data class ContextualMenu(val items: List<Item>, val iconUrl: String?, val dismissLabel: String?) : Element() {
    data class Item(val label: String?, val action: AppScriptInfo?)
}

/** The line under a post's body: an icon and a text with its action. */
data class SupplementaryElement(val text: String?, val iconUrl: String?, val action: AppScriptInfo?) : Element()

data class AttachmentElement(val title: String?, val subtitle: String?, val iconUrl: String?, val action: AppScriptInfo?) :
    Element()

data class ModeratorButton(val label: String?, val iconUrl: String?, val isSelected: Boolean, val action: AppScriptInfo?)

/** The moderator's buttons of a post, shown together. */
data class ModeratorButtons(val buttons: List<ModeratorButton>) : Element()

/** A button of the footer block (like, comment ...). */
data class FooterBlockButton(val label: String?, val iconUrl: String?, val action: AppScriptInfo?) : Element()

/** A button of the footer action row. */
data class FooterActionButton(val label: String?, val iconUrl: String?, val action: AppScriptInfo?) : Element()

/** One element of a card block: its type and its config as the card data gives them. */
data class CardElementModel(val type: CardElementType?, val config: CardElementConfig?) : Element()
