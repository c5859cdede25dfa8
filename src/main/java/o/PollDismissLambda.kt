/*
 * Shows the poll's reply input with the send callback, and enables replying only when reply
 * settings exist and have `enabled` set.
 */
package o

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

/**
 * Reply input shown while the submit button is hidden.
 */
internal class PollDismissLambda(
    private val field: PollState,
    private val onSend: (send: String, surgeLimit: Boolean) -> Unit,
    private val references: ReplySettings?,
    private val inputEnabled: Boolean,
    private val changedFlags: Int
) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
        // Missing reply settings count as disabled rather than failing.
        val replyEnabled = references?.enabled ?: false
        PollReplyInput.ReplyInput(
            null,
            field,
            onSend,
            replyEnabled,
            inputEnabled,
            false,
            composer,
            ((changedFlags shr 9) and 0x70) or ((changedFlags shr 12) and 0x380) or ((changedFlags shl 3) and 0xe000),
            33
        )
    }
}
