package app

import android.view.View
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * Drives one nav screen: the fragment showing it ([fragment], null from [getUi] once it is gone),
 * the screen's NavDoc ([doc]) and its root view.
 */
abstract class NavController<ND : NavDoc, F : Fragment>(val fragment: F, val doc: ND?, val view: View?) {

    /** Hands the controller's work to another object; none by default. */
    interface Delegate

    abstract fun getDelegate(): Delegate?

    /** The fragment while it is added to its activity. */
    fun getUi(): F? = if (fragment.isAdded) fragment else null

    /** Shows the screen's content. */
    fun showContent() {
        view?.visibility = View.VISIBLE
    }
}
