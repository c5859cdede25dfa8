package com.prirero.android.homefeed

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {
    companion object {
        internal var baseCounter: Int = 0

        internal var api21Counter: Int = 0

        private var writeCounter: Int = 0
    }

    // Remembers the collapsing toolbar connection in the composer's slot table.
    private fun collapsingToolbarConnection(
        collapsingToolbarState: `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`<Float>,
        toolbarHeight: Float,
        composer: `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ): CollapsingToolbarConnection {
        val next = baseCounter + 5
        // The parity of next picks the branch. For example, baseCounter 0 gives next 5, which is
        // odd, so the first branch runs and api21Counter becomes 5.
        api21Counter = next % 128
        var remembered: Any?
        val empty: Any?
        if (next % 2 != 0) {
            composer.IconCompatParcelizer(48146966)
            composer.IconCompatParcelizer(-492369756)
            remembered = composer.`MediaSessionCompat$QueueItem`()
            empty = `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
        } else {
            composer.IconCompatParcelizer(48146966)
            composer.IconCompatParcelizer(-492369756)
            remembered = composer.`MediaSessionCompat$QueueItem`()
            empty = `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
            // Always throws NullPointerException on this branch.
            (null as HomeFeedComposeFragment?)!!.superHashCode()
        }
        // Builds the connection only when the slot holds the empty sentinel, so later
        // recompositions reuse the stored instance and ignore any new toolbarHeight.
        if (remembered === empty) {
            remembered = CollapsingToolbarConnection(collapsingToolbarState, toolbarHeight)
            composer.write(remembered)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        // The cast assumes this slot only ever holds a CollapsingToolbarConnection; any other
        // stored value throws ClassCastException.
        val connection = remembered as CollapsingToolbarConnection
        composer.AudioAttributesImplApi26Parcelizer()
        api21Counter = (baseCounter + 117) % 128
        return connection
    }
}
