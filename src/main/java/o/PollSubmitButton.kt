/*
 * Draws the inner content of the poll submit button. While `submitting` is true it shows a white
 * circular progress indicator, and otherwise it shows the localized submit label. It first
 * completes the change flags for `submitting`, then skips the body when they show no change and
 * the composer allows skipping. Each branch opens its own replaceable group with a distinct key,
 * and the progress branch also emits a full-size box node whose groups are closed in reverse
 * order.
 */
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import o.NodeSetters as Updater
import androidx.compose.ui.Modifier

/**
 * Shows a progress indicator while submitting, otherwise the submit label.
 */
internal class PollSubmitButton(private val stateOne: StringResolver) : (Boolean, Composer?, Int) -> Unit {

    override fun invoke(submitting: Boolean, composer: Composer?, changed: Int) {
        // If bits 1 to 3 of `changed` are all zero, the composer is asked whether `submitting`
        // changed, and 4 (changed) or 2 (same) is ORed in. For example, `changed` 0x10 with an
        // unchanged value gives `dirty` 0x12.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer!!.changed(submitting)) 4 else 2)
        } else {
            changed
        }
        // Skips only when the masked flags equal exactly 0x12 and the composer is skipping. With
        // `dirty` 0x12, `0x12 and 0x5b` is 0x12, and XOR 0x12 gives 0, so the body is skipped.
        // With `dirty` 2, the result is 0x10, so it is drawn.
        if (((dirty and 0x5b) xor 0x12) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else if (submitting) {
            composer!!.startReplaceableGroup(-510656650)
            val boxModifier = Sizes.fillMaxSize(Modifier)

            // Box node holding the progress indicator
            composer.startReplaceableGroup(733328855)
            val boxPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = composer.consume(UiLocals.density())
            val boxLayoutDirection = composer.consume(UiLocals.layoutDirection())
            val boxViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val boxFactory = ComposeUiNode.Constructor
            val boxContent = LayoutMaterializer.materializerOf(boxModifier)
            if (composer.applier !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(composer, boxDensity, ComposeUiNode.SetDensity)
            Updater.set(composer, boxLayoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater.set(composer, boxViewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            boxContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope = BoxScopeInstance
            // Full height with aspect ratio 1 makes the indicator a square as tall as the button,
            // centred in the box.
            val indicatorModifier = boxScope.align(
                AspectRatios.aspectRatio(Sizes.fillMaxHeight(Modifier), 1.0f),
                Alignments.center()
            )
            ProgressIndicators.CircularProgressIndicator(indicatorModifier, ColorValues.white(), 0.0f, composer, 0, 4)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer!!.startReplaceableGroup(-510656091)
            val textModifier = Sizes.fillMaxSize(Modifier)
            // The label text is looked up by key through the resolver each time this branch
            // composes.
            val label = stateOne.resolve("live-stream.polling.submit")
            Texts.Text(
                label, textModifier, 0L, 0L, null, null, null, 0L, null, TextAlignment.Center,
                0L, 0, false, 0, null, null, composer, 1073741872, 64, 65020
            )
            composer.endReplaceableGroup()
        }
    }
}
