/*
 * Shows one subject cell in the saved-items grid and, when it is tapped inside
 * SavedDrariRoActivity, opens that subject's notes list. The companion's viewType is the layout id
 * that SavedItemsAdapter and SavedItemSpacing switch on. create inflates the data-bound row, and
 * bind fills in the text and installs the tap handler.
 */
package app.saved.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.setDebouncedClickListener as onSafeClick
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedNotesListFragment
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedDrariRoActivity
import app.testpopup.TestPopupEventListener
import databinding.ItemSavedQuestionSubjectsBinding

class SubjectGridItemViewHolder(
    private val binding: ItemSavedQuestionSubjectsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val viewType = R.layout.item_saved_question_subjects

        /**
         * The row is inflated with attachToParent false because RecyclerView attaches holder views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SubjectGridItemViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_saved_question_subjects,
                    parent,
                    false
                )
            )
    }

    fun bind(item: SubjectGridItem, viewModel: TestPopupEventListener) {
        binding.apply {
            subjectTitle.text = item.title
            val actualNumberOfFields = item.count?.toInt() ?: 0
            subjectSubTitle.text = item.subTitle
            val subjectItem = item

            // Opens the notes list of the tapped subject inside the study notes screen
            root.onSafeClick {
                // Taps do nothing outside SavedDrariRoActivity, and a subject without an id is
                // ignored.
                if (itemView.context is SavedDrariRoActivity) {
                    // The activity is told about the subject first, then a SavedNotesListFragment
                    // carrying the subject's id and title is added to the container.
                    item.id?.let {
                        (itemView.context as SavedDrariRoActivity).openSubject(it)
                        val fragment : Fragment = SavedNotesListFragment()
                        val bundle = Bundle()
                        // Inside let the id is known to be non-null, and the fragment receives it
                        // and the title under these two keys.
                        bundle.putString("subject_id" , subjectItem.id)
                        bundle.putString("subject_name" , subjectItem.title)
                        // add keeps the container's current content underneath, and the back-stack
                        // entry lets Back remove the notes list again. commitAllowingStateLoss
                        // lets the commit go through even after the activity's state is saved.
                        fragment.setArguments(bundle)
                        (itemView.context as SavedDrariRoActivity).supportFragmentManager
                            .beginTransaction()
                            .add(R.id.saved_study_notes_fragment_container, fragment)
                            .addToBackStack("SavedDrariRoFragment")
                                .commitAllowingStateLoss()
                    }
                }
            }
        }
    }
}
