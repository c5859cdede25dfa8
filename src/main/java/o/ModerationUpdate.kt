/*
 * Routes a hide or show change to one of two moderation paths, chosen by qnaModerationEnabled.
 */
package o

internal suspend fun VirtualSessionViewModel.moderationUpdate(id: String, isHidden: Boolean) {
    when (qnaModerationEnabled) {
        true -> updateModerationEnabled(id, isHidden)
        else -> updateModeration(id, isHidden)
    }
}
