/*
 * Builds the top bar's row content: a back arrow with 16 dp padding, followed by the "Diagnostics"
 * title. Clicking the arrow runs a remembered BackNavigationAction, which finishes the activity.
 * That action is cached in the composer, so it is not rebuilt on every recomposition.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

internal class DiagnosticsScreenContent(
    private val activity: DiagnosticsActivity
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The skip test passes only when the caller marks its input as unchanged (0x10) and sets
        // no forcing bit, and only while the composer is skipping.
        if ((p3 and 0x51) == 0x10 && p2.skipping) {
            p2.skipCurrentGroup()
            return
        }

        val binding = Icons.Filled.ArrowBack
        val modifier = withPadding(Modifier, toDp(16.0f))
        val activity = this.activity
        // The back action is remembered and only recreated when the activity changes.
        p2.startReplaceableGroup(1157296644)
        val changed = p2.changed(activity)
        var onBack = p2.rememberedValue()
        if (changed || onBack === Composer.Empty) {
            onBack = BackNavigationAction(activity)
            p2.updateRememberedValue(onBack)
        }
        p2.endReplaceableGroup()

        // "Back" is the arrow's description for accessibility, and the padded modifier chain gets
        // the click handler.
        ContentPainter(
            binding,
            "Back",
            clickableModifier(modifier, false, null, null, onBack as () -> Unit, 7),
            0L,
            p2,
            48,
            8
        )
        Text(
            "Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, null, p2, 6, 64, 65534
        )
    }

}
