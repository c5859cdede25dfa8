package core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/** Navigation to the screen of a NavDoc (opennav / presentnav). */
object NavDirectionsTools {

    /**
     * Goes to the destination of the doc's navtype, with the doc as the "nav_doc" argument. [isOldUri] tells that
     * the doc came from the old prirero://opennav/<id> form; [showNavBack] shows the back button.
     */
    class NavDocDirections(
        private val navDoc: NavDoc,
        private val isOldUri: Boolean,
        private val showNavBack: Boolean
    ) : NavDirections {

        override val actionId: Int
            get() = navDoc.navDirectionsType.fragmentDestination

        override val arguments: Bundle
            get() = Bundle().apply {
                putSerializable(NavFragment.ARG_NAV_DOC, navDoc)
                putBoolean(NavFragment.ARG_SHOW_NAV_BACK, showNavBack)
                putBoolean(ARG_OLD_URI, isOldUri)
            }
    }

    const val ARG_OLD_URI = "is_old_uri"
}
