package viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.savedQuestions.Subject
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedSubjectQuestionsListFragment
import databinding.ItemSavedQuestionSubjectsBinding

/**
 * One subject cell of the saved questions page: its title and how many questions are saved under
 * it. A tap opens the subject's question list inside SavedQuestionsActivity, as the study notes
 * grid does inside SavedDrariRoActivity.
 */
class SubjectViewHolder(
    private val binding: ItemSavedQuestionSubjectsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subject: Subject, viewModel: TestPopupEventListener) {
        binding.subjectTitle.text = subject.title
        binding.subjectSubTitle.text =
            itemView.context.getString(R.string.practice_course_question_count, subject.count)
        binding.root.setDebouncedClickListener {
            // Taps do nothing outside SavedQuestionsActivity, and a subject without an id is ignored.
            val activity = itemView.context as? SavedQuestionsActivity ?: return@setDebouncedClickListener
            val subjectId = subject.id ?: return@setDebouncedClickListener
            activity.setSubjectId(subjectId)
            activity.setTitle(subject.title)
            val fragment = SavedSubjectQuestionsListFragment()
            fragment.arguments = Bundle().apply {
                putString(SavedSubjectQuestionsListFragment.SUBJECT_ID, subjectId)
                putString(SavedSubjectQuestionsListFragment.SUBJECT_NAME, subject.title)
            }
            activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack("SavedSubjectQuestionsListFragment")
                .commit()
        }
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        fun getLayout(): Int = R.layout.item_saved_question_subjects

        fun create(inflater: LayoutInflater, parent: ViewGroup) = SubjectViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.item_saved_question_subjects, parent, false)
        )
    }
}
