/*
 * Serves one SessionsListFragment per SessionPage in a state-saving fragment pager. The current
 * search text and filters are stored so that newly created fragments start with them; they are
 * also sent by local broadcast to fragments already alive. updateList, addList and clear change
 * sessionPages and then call notifyDataSetChanged. Because getItemPosition always returns -2, the
 * pager then drops and recreates every page fragment.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc

import o.MainApplication as AppContext
import androidx.fragment.app.FragmentStatePagerAdapter as BaseFragmentPagerAdapter
import o.ErrorReporter as ExceptionHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import o.Logger

open class SessionsViewPagerAdapter(fm: FragmentManager, protected var mContext: Context, protected var mNavDoc: SessionsNavDoc) : BaseFragmentPagerAdapter(fm) {

    /**
     * getSessionPages returns this same list object, so changes made through either are shared.
     */
    @JvmField
    var sessionPages: MutableList<SessionsNavFragment.SessionPage> = mutableListOf()
    protected var mSearch: String? = null
    protected var mFiltersDocument: FiltersDocument? = null

    override fun getItem(position: Int): SessionsListFragment {
        // With no pages, no fragment can be created (the pager asks only for positions below getCount).
        if (sessionPages.size == 0) {
            throw IndexOutOfBoundsException("No session pages")
        }
        return SessionsListFragment.newInstance(mNavDoc, sessionPages[position].rowInfos, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(position: Int): String? {
        return sessionPages[position].title
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, which tells the pager that no existing fragment keeps its
     * position.
     */
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    /**
     * Exceptions raised while the fragment transaction is committed go to ExceptionHandler instead
     * of reaching the pager.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            ExceptionHandler.handle(e)
        }

    }

    fun getSessionPages(): List<SessionsNavFragment.SessionPage> {
        return sessionPages
    }

    fun search(search: String?) {
        // The value is stored before broadcasting, so fragments created later still get it through
        // getItem.
        mSearch = search
        val i = Intent(SessionsListFragment.SEARCH_RECEIVER)
        i.putExtra("search", search)
        LocalBroadcaster.getInstance(AppContext.instance).sendBroadcast(i)
    }

    fun filter(mFiltersDocument: FiltersDocument?) {
        // Kept for getItem, so pages recreated after notifyDataSetChanged start with the current
        // filters.
        this.mFiltersDocument = mFiltersDocument
        val i = Intent(SessionsListFragment.FILTER_RECEIVER)
        i.putExtra("filter", mFiltersDocument)
        LocalBroadcaster.getInstance(AppContext.instance).sendBroadcast(i)
    }

    fun updateList(list: List<SessionsNavFragment.SessionPage>) {
        try {
            sessionPages.clear()
            sessionPages.addAll(list)
            // If this throws, the failure is only logged, and the pages have already been
            // replaced.
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.log(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    /**
     * Example: adding [A', C] to [A, B], where A' equals A, gives [A, B, C], with A's rowInfos
     * extended by those of A'.
     */
    fun addList(list: List<SessionsNavFragment.SessionPage>) {
        try {
            for (i in list) {
                // Merge rows into an existing equal page, otherwise append the page
                val item = sessionPages.firstOrNull { i == it }
                if (item != null) {
                    item.rowInfos.addAll(i.rowInfos)
                } else {
                    sessionPages.add(i)
                }
            }

            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.log(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    fun clear() {
        sessionPages.clear()
        // Unlike in updateList and addList, an exception from notifyDataSetChanged is not caught
        // here.
        notifyDataSetChanged()
    }

    companion object {

        protected val TAG = SessionsViewPagerAdapter::class.java.simpleName
    }
}
