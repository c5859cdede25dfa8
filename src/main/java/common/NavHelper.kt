package common

import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType

/** Puts NavDoc screens into the navigation graph at run time. */
object NavHelper {

    /** Adds (or replaces) destination [destinationId] showing the fragment class of [type]. */
    @JvmStatic
    fun register(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) {
        val destination = provider.getNavigator(FragmentNavigator::class.java).createDestination()
        destination.id = destinationId
        destination.setClassName(type.fragmentClass.name)
        graph.addDestination(destination)
    }
}
