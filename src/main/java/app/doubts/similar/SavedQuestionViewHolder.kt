/*
 * Shows one saved-question row and opens that question's details on a tap. create inflates
 * item_saved_question_row without attaching it to the parent. Each bind fills the title and
 * subject and sets a fresh click listener, so a recycled holder always opens the data it was bound
 * to last.
 */
package app.doubts.similar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.doubt.similarDoubts.fragments.SimilarDoubtQuestionDetailsFragment
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.repo.repositories.DoubtRepository

/**
 * A similar question in the similar doubts list: the question text and its subject. A tap opens
 * the question's details; openAsFragment sends them through sharedViewModel (the similar doubts
 * sheet), else they are added over the screen through fragmentManager (the quick-solved screen).
 */
class SavedQuestionViewHolder(
    view: View,
    private val fragmentManager: FragmentManager,
    private val sharedViewModel: SimilarDoubtSharedViewModel,
    private val openAsFragment: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * The views are looked up once per holder, not on every bind.
     */
    private val titleTv: TextView = view.findViewById(R.id.saved_question_title_tv)
    private val subtitleTv: TextView = view.findViewById(R.id.saved_question_subtitle_tv)
    private lateinit var doubtsRepo: DoubtRepository

    fun bind(data: SavedQuestionListData, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        // The HTML in data.data.value is preferred. Only when it is null does the row fall back to
        // title, and a null title gives empty text.
        titleTv.text = HtmlCompat.fromHtml(data.data?.value ?: data.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The subject is the title of the first global concept's subject. An empty list or any
        // null link in that chain yields "".
        val subject = data.globalConcepts?.firstOrNull()?.subject?.title.orEmpty()
        subtitleTv.text = subject
        // GONE rather than INVISIBLE, so an empty subject leaves no blank line in the row.
        subtitleTv.visibility = if (subject.isEmpty()) View.GONE else View.VISIBLE
        itemView.setDebouncedClickListener { openQuestion(data) }
    }

    private fun openQuestion(data: SavedQuestionListData) {
        if (openAsFragment) {
            // The similar target is set only when the question has an id, but navigation happens
            // either way.
            data.id?.let { sharedViewModel.setSimilarTarget("question", it) }
            sharedViewModel.navigateTo(SimilarDoubtQuestionDetailsFragment.newInstance(data, false), "Question")
        } else {
            // The fragment is added over android.R.id.content instead of replacing it, so the
            // current screen stays underneath, and the back-stack entry lets Back remove the
            // details. commitAllowingStateLoss lets the transaction run even after the host has
            // saved its state.
            fragmentManager.beginTransaction()
                .add(android.R.id.content, SimilarDoubtQuestionDetailsFragment.newInstance(data, true), "SimilarDoubtsQuestionDetail")
                .addToBackStack("SimilarDoubtsQuestionDetail")
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private val layoutId = R.layout.item_saved_question_row

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            sharedViewModel: SimilarDoubtSharedViewModel,
            openAsFragment: Boolean
        ): SavedQuestionViewHolder = SavedQuestionViewHolder(
            inflater.inflate(layoutId, viewGroup, false),
            fragmentManager,
            sharedViewModel,
            openAsFragment
        )
    }
}
