/*
 * The Q&A tab inflates its list in onCreateView. In onViewCreated it gets the activity-scoped
 * VirtualSessionViewModel for the live stream id and watches both the question list and the
 * highlighted question. The binding exists only between onCreateView and onDestroyView, while the
 * adapter lives as long as the fragment. Create the fragment with newInstance so its arguments
 * carry the id.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.android.ui.virtualsessions.model.Question
import o.Translations
import o.VirtualSessionViewModel

/**
 * The Q&A tab of a virtual session: the question being answered now on top, then every question. It shares the
 * session's view model (kept by the activity under the live stream id).
 */
class QnaFragment : Fragment() {

    /**
     * This is null whenever no view exists. Every use goes through ?. so late callbacks do
     * nothing.
     */
    private var binding: FragmentQnaBinding? = null
    /**
     * The adapter is built on first access and kept for the fragment's whole life, so it survives
     * view re-creation.
     */
    private val adapter by lazy(QnaAdapterFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentQnaBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.emptyView.text = Translations.translate("qna.empty")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id falls back to "", which then also serves as the view-model key.
        val liveStreamId = requireArguments().getString(ARG_LIVE_STREAM_ID) ?: ""
        // The view model is keyed by the id in the activity's store. Fragments for the same stream
        // share one instance, and other streams get their own.
        val viewModel = ViewModelProvider(requireActivity(), VirtualSessionViewModel.Factory(liveStreamId))
            .get(liveStreamId, VirtualSessionViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates at onDestroyView, before the binding is
        // cleared.
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            adapter.submitList(questions)
            // The empty text shows only while the list has no questions.
            binding?.emptyView?.isVisible = questions.isEmpty()
        }
        viewModel.highlightedQuestion.observe(viewLifecycleOwner) { question -> showAnsweringNow(question) }
    }

    private fun showAnsweringNow(question: Question?) {
        val row = binding?.answeringNow ?: return
        // A null question hides the row. Its old texts stay in place, but they are not visible.
        row.root.isVisible = question != null
        if (question != null) {
            row.answeringNowText.text = Translations.translate("qna.answering_now")
            row.participantName.text = question.participant ?: ""
            row.questionText.text = question.question ?: ""
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop it from holding on to the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_LIVE_STREAM_ID = "QnaFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        fun newInstance(liveStreamId: String): QnaFragment =
            QnaFragment().apply { arguments = bundleOf(ARG_LIVE_STREAM_ID to liveStreamId) }
    }
}
