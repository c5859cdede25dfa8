package o

import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import common.NavHelper

/**
 * Puts the server-sent screens into the navigation graph at run time: the home NavDoc at R.id.fragment_home (with
 * the action R.id.to_fragment_home carrying it), and a NavDirectionsType's fragment at any destination id. The
 * companion of o.InternCache (navigateHome / navigateWithType) does the same.
 */
object NavGraphBuilder {

    /** Shows [doc] at R.id.fragment_home: the destination takes the fragment class of its type, replacing any earlier one. */
    @JvmStatic
    fun addNavDoc(provider: NavigatorProvider, graph: NavGraph, doc: NavDoc) {
        graph.findNode(R.id.fragment_home)?.let { graph.remove(it) }
        addDirection(provider, graph, doc.navDirectionsType, R.id.fragment_home)
        val args = bundleOf(
            "nav_doc" to doc,
            "is_before_start" to false,
            "with_toolbar" to true,
            "fullscreen" to doc.isFullscreen,
            "show_nav_back" to false,
            "is_home" to true
        )
        graph.putAction(R.id.to_fragment_home, NavAction(R.id.fragment_home, null, args))
    }

    /** Adds (or replaces) destination [destinationId] showing the fragment class of [type]. */
    @JvmStatic
    fun addDirection(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) {
        NavHelper.register(provider, graph, type, destinationId)
    }
}
