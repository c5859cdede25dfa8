/*
 * Shows Q&A questions in a RecyclerView. Each submitList replaces the whole list, sorted newest
 * first, and redraws every row. Each row shows who asked, the question and how long ago it was
 * sent.
 */
package com.prirero.android.ui.virtualsessions.qna

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowQnaBinding
import com.prirero.android.ui.virtualsessions.model.Question

/** The Q&A questions of a live stream, newest first: who asked, when, and the question. */
class QnaAdapter : RecyclerView.Adapter<QnaAdapter.QuestionHolder>() {

    private var questions: List<Question> = emptyList()

    fun submitList(list: List<Question>) {
        // The list is copied, not sorted in place. Sent values 100, 300, 200 come out as 300, 200,
        // 100, and questions with equal sent times keep their incoming order.
        questions = list.sortedByDescending { it.sent }
        // There is no diffing, so every visible row is bound again on each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder =
        QuestionHolder(RowQnaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        holder.bind(questions[position])
    }

    class QuestionHolder(private val binding: RowQnaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(question: Question) {
            // A null participant shows as an empty name.
            binding.participantName.text = question.participant ?: ""
            binding.questionText.text = question.question ?: ""
            // sent is read as epoch milliseconds and shown relative to now, for example "5 minutes
            // ago".
            binding.questionTime.text = DateUtils.getRelativeTimeSpanString(question.sent)
        }
    }
}
