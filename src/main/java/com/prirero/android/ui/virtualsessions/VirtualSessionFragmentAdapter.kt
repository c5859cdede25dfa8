package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.empty.EmptyFragment
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import common.PagerAdapterBase
import common.create
import common.current
import common.report

class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) : PagerAdapterBase(fragmentManager) {

    var session: VirtualSession? = null
    var webViewDoc : WebViewNavDoc? = null
    lateinit var tabs:ArrayList<Tabs>

    override fun getCount() : Int {
        if (!::tabs.isInitialized){
            val list = ArrayList<Tabs>(3)
            tabs = list
        }
        return tabs.size
    }

    override fun getItem(i : Int) : Fragment {
        return try {
            val tab = tabs[i]
            return when (tab) {
                Tabs.WEB_VIEW -> WebViewNavFragment().apply {
                    arguments = create(webViewDoc!!, showToolbar = false)
                }
                Tabs.QNA -> QnaFragment.newInstance(session?.id ?: "")
                Tabs.VIEWERS -> ViewersFragment.newInstance(session?.id ?: "")
            }
        } catch (e : Exception) {
            report(e)
            EmptyFragment()
        }
    }

    override fun getPageTitle(position: Int) : CharSequence {
        try {
            return current().get(tabs[position].title)
        } catch (e : Exception) {
            report(e)
            return ""
        }
    }

    enum class Tabs(val title : String) {
        WEB_VIEW("session_detail.title"),
        QNA("qna.title"),
        VIEWERS("viewers.title")
    }
}
