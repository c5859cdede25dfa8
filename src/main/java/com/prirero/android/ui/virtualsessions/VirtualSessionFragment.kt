package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import common.SessionCallbacks
import common.SessionViewModel
import common.applyTheme
import common.setVisibilityAnimated

class VirtualSessionFragment : Fragment() {

    companion object {
        const val ARG_SESSION = "ARG_SESSION"
    }

    lateinit var viewModel: SessionViewModel
    private lateinit var binding: FragmentVirtualSessionBinding

    private var adapter : VirtualSessionFragmentAdapter? = null
    val pageChangedListener get() = object: OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (adapter?.tabs?.get(position) == VirtualSessionFragmentAdapter.Tabs.QNA){
                binding.askQuestion.visible()
            } else {
                binding.askQuestion.gone()
            }
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentVirtualSessionBinding.inflate(inflater, container, false)
        val session = requireArguments().getParcelable<VirtualSession>(ARG_SESSION)

        viewModel = ViewModelProvider(this, sharedFactory).get(SessionViewModel::class.java)

        adapter = VirtualSessionFragmentAdapter(childFragmentManager)
        adapter?.session = session
        adapter?.webViewDoc = websiteDoc(session?.page_url!!, session.name, null, null)
        binding.pager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.removeOnPageChangeListener(pageChangedListener)
        binding.pager.addOnPageChangeListener(pageChangedListener)

        joinConference(session)
        return binding.root
    }

    private fun joinConference(session: VirtualSession) {
        disable(binding.askQuestion)
        disable(binding.sendReaction)

        binding.jitsi.join(session.jitsiRoomName, session.name, session.speakerSession == true, Listener(binding, this))
    }


    class Listener(private val binding: FragmentVirtualSessionBinding, private val fragment: VirtualSessionFragment) : SessionCallbacks {

        override fun setToolbarVisible(toolbarVisible: Boolean) {
            binding.toolbar.setVisibilityAnimated(toolbarVisible)
        }

        override fun onSessionOpened() {
            fragment.activity.applyTheme(isDark = true)
            fragment.viewModel.load()
        }

        override fun onSessionClosed() {
            // do nothing
        }

    }
}
