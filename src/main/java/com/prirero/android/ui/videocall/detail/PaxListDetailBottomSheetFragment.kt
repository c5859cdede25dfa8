/*
 * Shows a call's participant list in a bottom sheet dialog. The fragment-scoped view model's
 * participants LiveData feeds the adapter's differ, and the close button navigates up. The adapter
 * and its divider are set up once and reused if the view is created again. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import com.prirero.givdemo15.R
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import o.VideoCallController as FragmentCoordinator
import o.PaxListAdapter
import o.ConversationNavViewModel as PaxListViewModel
import o.coordinator
import o.PictureInPictureHost
import o.AppServices as ServiceLocator
class PaxListDetailBottomSheetFragment(
    private val coordinator: FragmentCoordinator = ServiceLocator.coordinator,
) : BottomSheetDialogFragment() {

    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: DialogVideoCallPaxListBinding get() = _binding!!

    private val viewModel: PaxListViewModel by viewModels()

    /**
     * Kept in a field rather than the binding, so it outlives a destroyed view and can be attached
     * again.
     */
    private lateinit var adapter: PaxListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the existing adapter when the view is created again, so its current list is kept.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }

        binding.list.adapter = adapter
        // Adds a divider only when the list has none, so repeated setup never stacks dividers.
        if (binding.list.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
            // If the drawable can't be loaded, DividerItemDecoration keeps its default divider.
            DrawableLoader.getDrawable(requireContext(), R.drawable.divider_line_pax_list)?.let {
                dividerItemDecoration.setDrawable(it)
            }

            binding.list.addItemDecoration(dividerItemDecoration)
        }

        binding.title.text = ServiceLocator.strings.lookup(stringKey = "video_calls.labels.participants")

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }

        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed, so
        // it never outlives the binding.
        viewModel.participants.observe(viewLifecycleOwner) { paxList ->
            adapter.differ.submitList(paxList, null)
        }

        // Closing the sheet hands the call back to picture-in-picture
        viewModel.loading.observe(viewLifecycleOwner) {
            // Any value emitted by loading dismisses the sheet first and then asks the host to
            // enter picture-in-picture.
            dismiss()
            enterPictureInPicture()
        }
    }

    /**
     * Does nothing when the hosting activity doesn't implement PictureInPictureHost.
     */
    private fun enterPictureInPicture() {
        (this.activity as? PictureInPictureHost)?.enterPictureInPicture()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener must be cleared before _binding is nulled, since binding throws afterwards.
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
