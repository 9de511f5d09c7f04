/*
 * The subjects row is itself a RecyclerView. bind gives it a two-column grid and a private
 * SubjectsAdapter over the subject list. Each cell is a SubjectViewHolder bound with the same
 * listener the row received.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionsSubjectList
import com.dornerio.tbapp.models.savedQuestions.Subject

/** The subjects section of the saved questions page: the subjects as a two-column grid. */
class SubjectListViewHolder(
    private val recyclerView: RecyclerView
) : RecyclerView.ViewHolder(recyclerView) {

    fun bind(data: SavedQuestionsSubjectList, viewModel: TestPopupEventListener) {
        // A new layout manager and adapter on every bind, so a recycled row holds nothing of an
        // earlier list. The inner cells are rebuilt each time.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
        recyclerView.adapter = SubjectsAdapter(data.subjectList, viewModel)
    }

    /**
     * Holds a fixed list with no updates; a changed list needs a new adapter, which bind makes.
     */
    private class SubjectsAdapter(
        private val subjects: List<Subject>,
        private val viewModel: TestPopupEventListener
    ) : RecyclerView.Adapter<SubjectViewHolder>() {
        /**
         * Only one cell type exists, so viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SubjectViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) =
            holder.bind(subjects[position], viewModel)

        /**
         * An empty list gives no cells, and the grid shows nothing.
         */
        override fun getItemCount() = subjects.size
    }

    companion object {
        private const val SPAN_COUNT = 2

        /** The layout id doubles as the adapter view type. */
        fun getLayout(): Int = R.layout.item_saved_question_subject_list

        /**
         * The layout's root must be a RecyclerView, or this cast throws.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = SubjectListViewHolder(
            inflater.inflate(R.layout.item_saved_question_subject_list, parent, false) as RecyclerView
        )
    }
}
