/*
 * Emits the unmute hint contents: an icon from R.drawable.ic_live_unmute with an 8.0f modifier,
 * then text translated from the key player.controls.tap_to_unmute. Both are skipped when invoke
 * takes its early branch.
 */
package o

import com.prirero.givdemo15.R
import o.`BorderKt$drawContentWithoutBorder$1`
import o.`CanvasKt$Canvas$1`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`ScrollingLogic$onDragStopped$1`
import o.`SnapshotIdSet$iterator$1`

// Shows the unmute icon followed by the translated "tap to unmute" text.
object UnmuteContentLambda : Function3<`CanvasKt$Canvas$1`, `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`, Int, Unit> {

    /**
     * Called with the row scope, the composer and change bits; rowScope is not used in the body.
     */
    override fun invoke(
        rowScope: `CanvasKt$Canvas$1`,
        composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        // The early branch needs changed and 0x51 to equal exactly 0x10, and
        // ParcelableVolumeInfo() to return true. For example, changed 0x10 can take it, but
        // changed 0x11 gives 0x01 and always emits the icon and text.
        if (((changed and 0x51) xor 0x10) == 0 && composer.ParcelableVolumeInfo()) {
            composer.PlaybackStateCompat()
        } else {
            val iconModifier = `BorderKt$drawContentWithoutBorder$1`.write(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$CustomActionResultReceiver`,
                `SnapshotIdSet$iterator$1`.write(8.0f)
            )
            // Passes the drawable looked up through the composer, the 8.0f modifier, 0L, 440 and
            // 8.
            `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
                `MediaBrowserCompat$CustomActionResultReceiver`.write(R.drawable.ic_live_unmute, composer),
                "",
                iconModifier,
                0L,
                composer,
                440,
                8
            )
            // The translations are read through the composer on each call that reaches this
            // branch, so the text follows the current translation source.
            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write(
                composer.IconCompatParcelizer(TranslationLocals.localTranslations())
                    .translate("player.controls.tap_to_unmute"),
                null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65534
            )
        }
    }
}
