package core

/** An in-app notification posted by a script (prirero://postnotification {name, data}). */
data class InAppNotificationEvent(
    val name: String,
    val data: Map<String, Any?>
)
