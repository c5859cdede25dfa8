/*
 * Builds navigation argument bundles and adds a home fragment destination to a navigation graph at
 * runtime. buildArgs packs a NavDoc and display flags into a Bundle, and DocAction, HomeAction and
 * navigateHome all use it, so every route carries the same keys. navigateHome drops any existing
 * home node, registers a new fragment destination through navigateWithType, makes it the start
 * destination, then adds an animated action that leads to it. The Closeable, write and toString
 * members hold no state.
 */
package o

import android.os.Bundle
import androidx.core.os.bundleOf

import androidx.navigation.NavAction
import androidx.navigation.NavDirections as NavigationDirections
import androidx.navigation.NavGraph as NavigationGraph
import androidx.navigation.NavOptions as TransitionOptions
import androidx.navigation.NavigatorProvider as NavHostContext
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R

class InternCache : java.io.Closeable {
    // isModal does not change the arguments
    class DocAction(doc: NavDoc, isBeforeStart: Boolean, isModal: Boolean): NavigationDirections {
        private val bundle: Bundle
        override val actionId: Int

        init {
            val type = doc.navDirectionsType
            // The third positional argument fills withToolbar, not showNavBack, so doc actions
            // always ask for a toolbar and keep the default back button.
            bundle = buildArgs(doc, isBeforeStart, true)
            // The target comes from the doc's type, so two docs of the same type share one action
            // id and differ only in their arguments.
            actionId = type.fragmentDestination
        }

        override val arguments: Bundle
            get() = bundle
    }

    class HomeAction(doc: NavDoc): NavigationDirections {
        /**
         * Home hides the back button and sets the home flag, while the toolbar keeps its default
         * of on.
         */
        private val bundle = buildArgs(doc, showNavBack = false, isHome = true)
        override val actionId: Int
            get() = R.id.to_fragment_home
        override val arguments: Bundle
            get() = bundle
    }

    override fun close() {}

    fun write(list: List<Any>) {}

    override fun toString(): String {
        return "LoggingWriter { }"
    }

    companion object {
        @JvmStatic
        fun buildArgs(
            doc: NavDoc,
            isBeforeStart: Boolean = false, withToolbar: Boolean = true,
            showNavBack: Boolean = true, isHome: Boolean = false): Bundle {
            return bundleOf(
                "nav_doc" to doc,
                "is_before_start" to isBeforeStart,
                "with_toolbar" to withToolbar,
                "fullscreen" to doc.isFullscreen,
                "show_nav_back" to showNavBack,
                "is_home" to isHome)
        }

        @JvmStatic
        fun navigateHome(ctx: NavHostContext, ctrl: NavigationGraph, doc: NavDoc) {
            // Any existing home node is removed first, so the destination built from this doc's
            // type takes its place.
            ctrl.findNode(R.id.fragment_home)?.run {
                ctrl.remove(this)
            }
            val type = doc.navDirectionsType
            navigateWithType(ctx, ctrl, type, R.id.fragment_home)
            ctrl.setStartDestination(R.id.fragment_home)
            // enter, exit, pop enter and pop exit animation resources
            val anim = TransitionOptions.Builder().apply {
                setEnterAnim(2130772000)
                setExitAnim(2130772001)
                setPopEnterAnim(2130772000)
                setPopExitAnim(2130772001)
            }.build()
            val args = buildArgs(doc, showNavBack = false, isHome = true)
            // The action gets the same arguments as HomeAction, so navigating by
            // R.id.to_fragment_home delivers an equal bundle.
            ctrl.putAction(R.id.to_fragment_home,
                NavAction(R.id.fragment_home, anim, args))
        }

        @JvmStatic
        fun navigateWithType(
            ctx: NavHostContext,
            ctrl: NavigationGraph,
            type: NavDirectionsType,
            destinationId: Int)
        {
            // The fragment navigator creates the destination, which is then given the target id
            // and the fragment class named by the type.
            val act = ctx.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = destinationId
                setClassName(type.fragmentClass.name)
            }
            ctrl.addDestination(act)
        }
    }
}
