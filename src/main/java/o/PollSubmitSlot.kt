/*
 * Cross-fades the submit button's label between the submitting and idle states of the poll,
 * delegating each state's content to `PollSubmitButton`.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Content of the poll's submit button: cross-fades on the submitting state.
 */
internal class PollSubmitSlot(
    private val poll: PollState,
    private val keyboardOptions: StringResolver
) : (RowScope, Composer?, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {
        // Skips when the masked flags equal 0x10 and the composer is skipping. For example,
        // `changed` 0x10 gives `0x10 and 0x51` = 0x10, and XOR 0x10 gives 0.
        if (((changed and 0x51) xor 0x10) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            Crossfades.Crossfade(
                poll.isSubmitting.value,
                null,
                null,
                ComposableLambdas.composableLambda(composer, -819891668, PollSubmitButton(keyboardOptions)),
                composer,
                0x0C00,
                0x06
            )
        }
    }
}
