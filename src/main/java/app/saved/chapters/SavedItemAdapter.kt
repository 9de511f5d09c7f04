/*
 * Lists chapter filters in a RecyclerView. Items arrive untyped, and SavedQuestionChapters are
 * turned into SavedItemChapter so one SavedItemViewHolder binds both kinds. Clicks go to the given
 * TestPopupEventListener. SavedItemDiffCallback decides which rows change when a new list is
 * submitted.
 */
package app.saved.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionChapters

class SavedItemAdapter(private val viewModel: TestPopupEventListener) :
   ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemDiffCallback()) {

    /**
     * Each item is a SavedItemChapter or a saved questions' SavedQuestionChapters (as the diff
     * callback compares them), bound as the same chapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item of neither type fails the cast and throws ClassCastException.
        val item = getItem(position)
        (holder as SavedItemViewHolder).bind(item as? SavedItemChapter
            ?: (item as SavedQuestionChapters).run { SavedItemChapter(id, title, count, selected) }, viewModel)
    }

    /**
     * viewType is ignored because every row uses the same view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedItemViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

}
