package core

import android.content.Context
import android.content.Intent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.VirtualSessionActivity
import com.prirero.android.ui.virtualsessions.VirtualSessionFragment

/** Intents that open a live stream in its own activity. */
object VirtualSessionIntents {

    /** The stream of a web-view navdoc that names a liveStreamId. */
    @JvmStatic
    fun forNavDoc(context: Context, navDoc: WebViewNavDoc): Intent =
        forLiveStream(context, navDoc, navDoc.liveStreamId)

    /** The stream [liveStreamId], with the page of [navDoc] as its first tab when given. */
    @JvmStatic
    fun forLiveStream(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        Intent(context, VirtualSessionActivity::class.java)
            .putExtras(VirtualSessionFragment.virtualSessionArgs(navDoc, liveStreamId))
}
