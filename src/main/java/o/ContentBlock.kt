/*
 * Renders one entry in a weight scope as two texts: its label with the label alignment, then its
 * value with the value alignment and a weight of 1. The pass is skipped only when the change flags
 * allow it and the composer reports skipping.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SessionContentActivity(
    private val entry: TabMetaDataSerializer.Entry
) : Function3<WeightScope, Composer, Int, Unit> {
    override fun invoke(response: WeightScope, sessionId: Composer, adjust: Int) {
        // Fold in whether the row scope changed unless the caller already reported it
        val changed = if (adjust and 0xe == 0) adjust or (if (sessionId.changed(response)) 4 else 2) else adjust
        // For example, adjust = 0x12 already carries change bits, so it is kept as is, and 0x12
        // and 0x5b equals 0x12, letting a skipping composer skip.
        if (changed and 0x5b != 0x12 || !sessionId.skipping()) {
            TextRenderer.render(
                this.entry.label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.fromValue(TextAlignment.labelAlignment()),
                0L,
                0,
                false,
                0,
                null,
                null,
                sessionId,
                1073741824,
                64,
                65022
            )
            // The label gets no modifier, so only the value text takes part in weighting, with
            // fill set.
            val value = this.entry.value
            val alignment = TextAlignment.valueAlignment()
            TextRenderer.render(
                value,
                response.weight(Modifier.Empty, 1.0f, true),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.fromValue(alignment),
                0L,
                0,
                false,
                0,
                null,
                null,
                sessionId,
                1073741824,
                64,
                65020
            )
        } else {
            sessionId.skipToGroupEnd()
        }
    }
}
