package o

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/**
 * The view side of a screen: the fragment that shows it and the view it fills. Subclasses find their
 * views through a [ViewHolder], build them in [setupViews] and [render], theme them in [applyTheme]
 * and let go of them in [clearReferences].
 */
abstract class BaseView(fragment: Fragment, view: View) {

    /** The views of a screen, found under [rootView]. */
    open class ViewHolder(@JvmField val rootView: View)

    private var baseFragment: Fragment? = fragment

    /** The view the screen fills. */
    val rootView: View = view

    fun getView(): View = rootView

    fun getContentView(): View = rootView

    /** The fragment's own fragment manager, for pages and dialogs inside the screen. */
    fun getFragmentManager(): FragmentManager = checkNotNull(baseFragment).childFragmentManager

    val translations: Translations get() = Translations

    /** Builds the views; subclasses add theirs. */
    protected open fun setupViews() {}

    /** Fills the views from the screen's data. */
    open fun render() {}

    open fun applyTheme() {}

    open fun showProgress() {}

    open fun hideProgress() {}

    /** A short message over the screen. */
    open fun showMessage(message: String?, duration: Int) {
        val context = baseFragment?.context ?: return
        Toast.makeText(context, message ?: return, duration).show()
    }

    /** The screen's filters changed: shows the matching rows. */
    fun setFilters(document: FiltersDocument?) {
        applyFilters(document)
    }

    open fun applyFilters(document: FiltersDocument?) {}

    /** Runs the nav events (an "on" list) against [values]. */
    fun executeNavEvents(events: List<NavEvent>?, values: RenderValues) {
        (baseFragment as? CoreFragment)?.executeEvents(events, values)
    }

    /** The screen goes away: drop the views and the fragment. */
    open fun clearReferences() {
        baseFragment = null
    }
}
