package app

/**
 * An entry of a chat's message list (app.Message is one): its id, the id of the entry it answers (null when it
 * answers none) and its kind (0 for a message).
 */
abstract class ChatItem(private val itemId: String, val replyToId: String?, val kind: Byte) {

    open fun getId(): String = itemId
}

/** A link found in a chat message: the address and the text shown for it. */
data class MessageLink(val url: String, val title: String?)
