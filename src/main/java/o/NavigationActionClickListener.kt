/*
 * Routes a menu item click to the fragment's handler for the bound navigation action, returning
 * true so the click counts as consumed.
 */
package o

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavigationActionClickListener(
    private val frg: NavFrg<*>,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        frg.handleNavigationAction(action)
        return true
    }
}
