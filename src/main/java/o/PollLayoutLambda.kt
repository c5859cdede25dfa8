/*
 * Holds every argument of one `PollLayout` call so the layout can be composed again with identical
 * inputs when its restart scope is invalidated.
 */
package o

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restarts [Poll.PollLayout] with the arguments of the previous composition.
 */
internal class PollLayoutLambda(
    private val linearLayout1: Modifier,
    private val references1: ReplySettings?,
    private val warnToRateOffsets1: PollDetails?,
    private val webp1: Boolean,
    private val mp41: PollState,
    private val `$dirty`: PollTabState,
    private val mpeg1: (send: String, surgeLimit: Boolean) -> Unit,
    private val mp31: (warnToRateOffsets: Uri) -> Unit,
    private val m4a1: (reportAction: String) -> Unit,
    private val m4v1: (simpleHeap: String) -> Unit,
    private val _3gp1: (setUpWhileCloseOnDispose: String) -> Unit,
    private val keynumber1: () -> Unit,
    private val mkv1: List<PollTab>,
    private val changed: Int,
    private val changed1: Int,
    private val popAndAddTag: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, force: Int) {
        // Only the first change mask is altered: bit 0 is set on it. The second mask and the
        // default mask are passed through unchanged.
        Poll.PollLayout(
            linearLayout1, references1, warnToRateOffsets1, webp1, mp41, `$dirty`, mpeg1, mp31, m4a1, m4v1, _3gp1, keynumber1, mkv1,
            composer,
            changed or 1,
            changed1,
            popAndAddTag
        )
    }
}
