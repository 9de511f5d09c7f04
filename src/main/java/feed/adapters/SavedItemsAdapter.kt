/*
 * Shows one RecyclerView list that mixes section titles, saved items, saved questions, notes and
 * blog posts. Each item's class picks a view type, either a layout id or a holder's own constant.
 * onCreateViewHolder maps that type back to a holder, and onBindViewHolder casts the item to the
 * class that holder needs. List updates are diffed through ItemDiffCallback.
 */
package feed.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search2.SearchViewModel
import blog.BlogPostViewHolder
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import app.saved.items.SavedItemDataViewHolder
import savednotes.ui.SavedNoteViewHolder
import savedquestions.SavedQuestionViewHolder

class SavedItemsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: SearchViewModel,
    private val from: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // For a negative position, item is the base class's Int view type, which matches no
        // branch, so the base type is returned unchanged.
        val item = if (position >= 0) getItem(position) else super.getItemViewType(position)
        // Types must differ across branches because onCreateViewHolder matches them back in the
        // same order; a clash would build the first matching holder for both item classes.
        val type = when (item) {
            is LandingScreenTitleWithPosition ->
                LandingTitleViewHolder.Factory.getLayoutRes()
            is SavedItemData ->
                SavedItemDataViewHolder.viewType
            is SavedSubjectQuestionData ->
                SavedQuestionViewHolder.layoutId
            is StudentNote ->
                R.layout.item_saved_notes
            is BlogPost ->
                BlogPostViewHolder.layoutId
            else ->
                super.getItemViewType(position)
        }
        return type
    }


    /**
     * Dispatch is by holder class, which was chosen by the item's type, so each cast matches the
     * item at that position. Only the notes holder takes a source label ("search").
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any class not listed here is left unbound.
        when (holder) {
            is LandingTitleViewHolder ->
                holder.bind(item as LandingScreenTitleWithPosition, viewModel)
            is SavedItemDataViewHolder ->
                holder.bind(item as SavedItemData)
            is SavedQuestionViewHolder ->
                holder.bind(item as SavedSubjectQuestionData, position)
            is SavedNoteViewHolder ->
                holder.bind(item as StudentNote, "search")
            is BlogPostViewHolder ->
                holder.bind(item as BlogPost)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val type = when (viewType) {
            LandingTitleViewHolder.Factory.getLayoutRes() ->
                LandingTitleViewHolder.Factory.create(inflater, parent)
            SavedItemDataViewHolder.viewType ->
                SavedItemDataViewHolder.create(inflater, parent, fragmentManager)
            SavedQuestionViewHolder.layoutId ->
                SavedQuestionViewHolder.create(inflater, parent)
            R.layout.item_saved_notes ->
                SavedNoteViewHolder.FACTORY.create(inflater, parent)
            BlogPostViewHolder.layoutId ->
                BlogPostViewHolder.create(inflater, parent, fragmentManager)
            else ->
                null
        }

        // An unknown view type yields null and this throws, so any new item class needs a branch
        // in both getItemViewType and here.
        return type!!
    }
}
