/*
 * Renders a themed container whose color comes from Themer.read(), with DiagnosticsScreenContent
 * as its content.
 */
package o

import com.prirero.android.helpers.Themer
import androidx.compose.runtime.Composer

internal class DiagnosticsSettingsPanel(private val activity: DiagnosticsActivity) :
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipCurrentGroup()
            return
        }

        val color: Int = Themer.read()
        SaverDefaults(
            null,
            colorFromBits(color.toULong() shl 32),
            0L,
            0.0f,
            null,
            composableContent(p1, -819895915, DiagnosticsScreenContent(activity)),
            p1,
            196608,
            29
        )
    }

}
