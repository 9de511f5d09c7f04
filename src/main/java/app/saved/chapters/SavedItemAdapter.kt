package app.saved.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemChapter

class SavedItemAdapter(private val viewModel: TestPopupEventListener) :
   ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemDiffCallback()) {

    /**
     * Every item must be a SavedItemChapter; any other type in the list fails these casts with a
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SavedItemViewHolder).bind(getItem(position) as SavedItemChapter, viewModel)
    }

    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedItemViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

}
