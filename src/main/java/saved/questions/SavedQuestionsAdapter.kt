/*
 * Shows the saved-questions screen as one list of four row kinds, diffed by SavedItemDiffCallback.
 * getItemViewType maps each item's class to the layout id returned by the matching view holder's
 * getLayout. onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the item
 * according to the holder's type. Because the layout id serves as the view type, all three methods
 * must change together when a row kind is added. The listener passed in at construction goes only
 * to subject list and subject rows.
 */
package saved.questions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.savedQuestions.SavedQuestionsSubjectList
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.savedQuestions.Subject
import com.dornerio.tbapp.ui.EmptyItemViewHolder

import app.testpopup.TestPopupEventListener

import viewholders.QuestionDateViewHolder
import savedquestions.SavedQuestionViewHolder
import viewholders.SubjectListViewHolder
import viewholders.SubjectViewHolder

class SavedQuestionsAdapter(
    private var viewModel: TestPopupEventListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val savedQuestions = getItem(position)

        // An unknown item yields -1. That value matches no layout branch in onCreateViewHolder, so
        // it gets an empty view holder, and onBindViewHolder has no branch that binds it.
        return when (savedQuestions) {
            is SavedQuestionsSubjectList -> SubjectListViewHolder.getLayout()
            is Subject -> SubjectViewHolder.getLayout()
            is SavedSubjectQuestionData -> SavedQuestionViewHolder.getLayout()
            is SavedSubjectQuestionDate -> QuestionDateViewHolder.getLayout()
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is SubjectListViewHolder -> {
                holder.bind(getItem(position) as SavedQuestionsSubjectList,
                    viewModel)
            }

            is SubjectViewHolder -> {
                holder.bind(getItem(position) as Subject,
                    viewModel)
            }

            is QuestionDateViewHolder -> {
                // Date headers are bound without the listener.
                holder.bind(getItem(position) as SavedSubjectQuestionDate)
            }

            is SavedQuestionViewHolder -> {
                // Question rows also receive their adapter position.
                holder.bind(getItem(position) as SavedSubjectQuestionData, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branches are checked in order against the getLayout values. If two holders returned the
        // same layout id, the first matching branch would win.
        return when (viewType) {
            SubjectListViewHolder.getLayout() -> {
                SubjectListViewHolder.create(
                    inflater,
                    parent
                )
            }

            SubjectViewHolder.getLayout() -> {
                SubjectViewHolder.create(
                    inflater,
                    parent
                )
            }

            SavedQuestionViewHolder.getLayout() -> {
                SavedQuestionViewHolder.create(
                    inflater,
                    parent
                )
            }

            QuestionDateViewHolder.getLayout() -> {
                QuestionDateViewHolder.create(
                    inflater,
                    parent
                )
            }

            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

}
