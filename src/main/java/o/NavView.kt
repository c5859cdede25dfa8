/*
 * Provides the base for navigation screens: it binds a fragment and a NavDoc to a view and
 * registers itself with the fragment during construction. It also supplies translation, theming,
 * progress and fade helpers. Subclasses provide their views by overriding one of holder,
 * viewHolder or getViewHolder. applyTheme and updateViews skip when no holder exists, while
 * showProgress and themeToolbar require one. clearReferences drops the holder's views and the
 * fragment, and afterwards requireFragment throws.
 */
package o


import o.Translations as Translator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R

abstract class NavView<ND : NavDoc, F : NavFragment<*, *>> constructor(
    fragment: F, doc: ND, view: View
) : BaseView(fragment, view) {

    open class ViewHolder constructor(view: View) : BaseView.ViewHolder(view) {

        /**
         * Either view stays null when the layout lacks that id, so callers check before use.
         */
        var progressBar: ProgressBar? = rootView.findViewById(R.id.loading_progressBar)
        internal var toolbar: ViewGroup? = null

        init {
            view.findViewById<View>(R.id.button_container)
            toolbar = view.findViewById(R.id.toolbar)
        }
    }

    /** The screen's views; subclasses answer one of holder, viewHolder and getViewHolder. */
    open fun holder(): NavView.ViewHolder? = viewHolder()
    /**
     * holder calls viewHolder, which calls getViewHolder, so overriding any one of them is enough;
     * without an override the chain returns null.
     */
    open fun viewHolder(): NavView.ViewHolder? = getViewHolder()
    open fun getViewHolder(): NavView.ViewHolder? = null
    /**
     * Read once in init from the platform's short animation duration in milliseconds and used by
     * both fades.
     */
    private val shortAnimTime: Int

    @JvmField
    var doc: ND
    /**
     * Cleared by clearReferences, while hostFragment keeps the constructor's fragment.
     */
    var fragment: F? = null

    /** The fragment that shows this screen. */
    @JvmField
    val hostFragment: F = fragment

    fun hostFragment(): F = hostFragment

    fun requireFragment(): F = checkNotNull(this.fragment)

    init {
        this.fragment = fragment
        this.doc = doc
        // The fragment receives this view before shortAnimTime and any subclass fields are set.
        fragment.setNavView(this)
        shortAnimTime =
            MainApplication.context.getResources().getInteger(android.R.integer.config_shortAnimTime)
    }

    open fun getNavFragment(): F? {
        return fragment
    }

    /**
     * Looks the label up under the doc's navigation type string together with the doc's i18n data;
     * translateNoI18n uses the type string alone.
     */
    fun translate(strLabel: String): String {
        return Translator.localize(
            strLabel,
            doc.getNavDirectionsType().navString, doc.getI18n()
        )
    }

    fun translateNoI18n(strLabel: String): String {
        return Translator.localizeNoI18n(
            strLabel,
            doc.getNavDirectionsType().navString
        )
    }

    override fun applyTheme() {
        super.applyTheme()
        val holder = holder() ?: return
        val progressBar = holder.progressBar
        if (progressBar != null) {
            val node = ThemeHelper.getInstance()
                .getTheme().getDefault()
            Themer.themeProgressBar("navigation_bar", progressBar, node)
        }
    }

    final override fun showProgress() {
        holder()!!.progressBar?.setVisibility(View.VISIBLE)
    }

    protected fun fadeIn(v: View?) {
        // During a fadeOut the view is still VISIBLE, so calling this then returns early and
        // leaves the fade-out to hide the view.
        if (v == null || v.visibility == View.VISIBLE) {
            return
        }

        // Cancel any active animations:
        v.animate().setListener(null)

        // Make visible for animation:
        v.alpha = 0f
        // Alpha is set to 0 before the view becomes visible, so it never shows at full opacity
        // before the fade starts.
        v.visibility = View.VISIBLE

        // Actually animate fade.
        v.animate().alpha(1f).setDuration(shortAnimTime.toLong())
    }

    /**
     * The view stays VISIBLE until the animation ends and the listener sets GONE; fadeIn clears
     * that listener first.
     */
    protected fun fadeOut(v: View) {
        // onAnimationEnd gets triggered
        v.animate().alpha(0f).setDuration(shortAnimTime.toLong()).setListener(HideOnAnimationEndListener(v))
    }

    /** Restyles the screen's own views (its toolbar). */
    open fun updateViews() {
        // themeToolbar needs a non-null holder, so this call throws on a screen without one.
        themeToolbar()
        val toolbar = holder()?.toolbar ?: return
        ToolbarHelper.render(doc, RenderValues(), toolbar, requireFragment())
    }

    protected fun themeToolbar() {
        val holder = holder()
        val v = holder!!.toolbar
        if (v != null) {
            val element = ThemeHelper.getInstance().getTheme().getNav(doc)
            Themer.themeBackground(
                "tool_bar", v, element,
                ContrastModeColor.Background3
            )
            if (v is Toolbar) {
                Themer.styleToolbar(v)
            }
        }
    }

    override fun clearReferences() {
        super.clearReferences()
        // Only with a non-null holder is the fragment cleared too; without one, the fragment
        // reference remains.
        val holder = holder()
        if (holder != null) {
            holder.progressBar = null
            holder()
            holder()!!.toolbar = null
            fragment = null
        }
    }
}
