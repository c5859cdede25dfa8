/*
 * Draws the poll's full-width submit button using the app's accent colours. The button is enabled
 * only while the answer text is non-empty. Its click handler is a `PollSubmitCallback` that is
 * remembered and rebuilt only when the submit action changes. The label slot is handed to
 * `PollSubmitSlot`, which switches between a spinner and the label. `composer` must be non-null.
 */
package o

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Submit button shown in the poll's animated submit area.
 */
internal class PollContentLambda(
    private val colors: AppColors,
    private val poll: PollState,
    private val stateOne: () -> Unit,
    private val keyboardOptions: StringResolver
) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
        val buttonModifier = Sizes.fillMaxWidth(Sizes.height(Modifier, ButtonDefaults.minHeight))
        // The disabled background and content colours are the accent and on-accent colours at 20
        // percent alpha.
        val buttonColors = ButtonDefaults.buttonColors(
            colors.accent,
            colors.onAccent,
            ColorValues.withAlpha(colors.accent, 0.2f),
            ColorValues.withAlpha(colors.onAccent, 0.2f),
            composer,
            0
        )
        val enabled = poll.answerText.value.isNotEmpty()
        val onClick = stateOne

        // Remembers the click callback until the submit action changes.
        composer!!.startReplaceableGroup(1157296644)
        val onClickChanged = composer.changed(onClick)
        var callback = composer.rememberedValue()
        // A new callback is stored when the action differs from last time or nothing has been
        // remembered yet (`Composer.Empty`), so recompositions otherwise keep the same instance.
        if (onClickChanged || callback === Composer.Empty) {
            callback = PollSubmitCallback(onClick)
            composer.updateRememberedValue(callback)
        }
        composer.endReplaceableGroup()

        Buttons.Button(
            callback as () -> Unit,
            buttonModifier,
            enabled,
            null,
            null,
            null,
            null,
            buttonColors,
            null,
            ComposableLambdas.composableLambda(composer, -819891495, PollSubmitSlot(poll, keyboardOptions)),
            composer,
            805306368,
            376
        )
    }
}
