/*
 * Supplies the session's tab pages to a state-saving pager. setContent decides which tabs exist
 * and in what order, and getCount, getItem and getPageTitle all read that list. Callers must call
 * notifyDataSetChanged after setContent for the pager to pick up changes.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.empty.EmptyFragment
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentStatePagerAdapter as PagerAdapterBase
import com.prirero.android.fragments.NavFragment
import o.ErrorReporter.Companion.report
import o.Translations

class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) : PagerAdapterBase(fragmentManager) {

    var session: VirtualSession? = null
    var webViewDoc : WebViewNavDoc? = null
    /**
     * Unset until setContent or the first getCount, which installs an empty list so the pager
     * shows no pages.
     */
    lateinit var tabs:ArrayList<Tabs>

    override fun getCount() : Int {
        if (!::tabs.isInitialized){
            val list = ArrayList<Tabs>(3)
            tabs = list
        }
        return tabs.size
    }

    /**
     * Any failure, such as an index past the list or a web tab without a doc, is reported and
     * replaced by an empty page.
     */
    override fun getItem(i : Int) : Fragment {
        return try {
            val tab = tabs[i]
            return when (tab) {
                Tabs.WEB_VIEW -> WebViewNavFragment().apply {
                    arguments = bundleOf(NavFragment.ARG_NAV_DOC to webViewDoc!!, NavFragment.ARG_WITH_TOOLBAR to false)
                }
                Tabs.QNA -> QnaFragment.newInstance(session?.id ?: "")
                Tabs.VIEWERS -> ViewersFragment.newInstance(session?.id ?: "")
            }
        } catch (e : Exception) {
            report(e)
            EmptyFragment()
        }
    }

    /**
     * Tab titles are translation keys; a failed lookup is reported and yields an empty title.
     */
    override fun getPageTitle(position: Int) : CharSequence {
        try {
            return Translations.translate(tabs[position].title)
        } catch (e : Exception) {
            report(e)
            return ""
        }
    }

    /** Shows the page of [navDoc] (if any), then Q&A and who is watching when the session offers them. */
    fun setContent(navDoc: WebViewNavDoc?, session: VirtualSession) {
        this.session = session
        webViewDoc = navDoc
        // The order is fixed: web page, Q&A, viewers; for example, no doc with Q&A and viewers
        // gives two tabs.
        val list = ArrayList<Tabs>(3)
        if (navDoc != null) list.add(Tabs.WEB_VIEW)
        if (session.qna) list.add(Tabs.QNA)
        if (session.whoIsWatching) list.add(Tabs.VIEWERS)
        tabs = list
    }

    enum class Tabs(val title : String) {
        WEB_VIEW("session_detail.title"),
        QNA("qna.title"),
        VIEWERS("viewers.title")
    }
}
