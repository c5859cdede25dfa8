/*
 * Declares the toolbar operations a window decor calls: visibility, action-view collapse, the
 * window callback and title, logo and overflow queries, and menu setup. It also nests a view
 * contract and a presenter contract that implementers fill in separately.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter as MenuPresenterHost
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

/**
 * Toolbar operations used by the window decor.
 */
interface ToolbarWrapper {
    fun setVisibility(visibility: Int)
    fun hasExpandedActionView(): Boolean
    fun collapseActionView()
    fun setWindowCallback(callback: Window.Callback)
    fun setWindowTitle(title: CharSequence)
    fun hasLogo(): Boolean
    fun canShowOverflowMenu(): Boolean
    fun isOverflowMenuShowing(): Boolean
    fun setMenuPrepared()
    fun isMenuPrepared(): Boolean
    /**
     * The second argument is a MenuPresenter.Callback, imported here under the alias
     * MenuPresenterHost.
     */
    fun setMenu(menu: Menu, menuBuilder: MenuPresenterHost.Callback)

    /**
     * Extends both the view and dialog-view contracts, so one implementer must satisfy both.
     */
    interface ViewCallbacks : BaseContract.View,
        BaseContract.DialogView {

        fun showActivationSuccess(bundle: Bundle)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        // Takes java.util.ArrayList rather than List, so callers must pass that concrete type.
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
    }

    interface MenuCallbacks : BaseContract.Presenter {
        fun showMessage(message: String)
        fun dismiss()
        /**
         * Overloads the no-argument dismiss; the reason may be null.
         */
        fun dismiss(reason: String?)
    }
}
