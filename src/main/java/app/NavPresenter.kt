package app

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.navdoc.NavDoc

/** Presents one nav screen: the fragment ([navFragment]) showing the NavDoc [navDoc] in [view]. */
abstract class NavPresenter(ui: Fragment?, doc: NavDoc?, val view: View?) {

    /** Describes the media the screen plays, for presenters that have any. */
    interface Resolver

    open val navFragment: Fragment = ui!!

    val navDoc: NavDoc? = doc

    /** The screen's lifecycle (its fragment). */
    val lifecycleOwner: LifecycleOwner
        get() = navFragment

    open fun mediaDescription(): Resolver? = null

    /** Re-reads what the presenter shows; subclasses add their own parts. */
    open fun refresh() {}

    /** Loads the presenter's data; subclasses add their own parts. */
    open fun load() {}

    open fun coreFragment(): CoreFragment = navFragment as CoreFragment
}
