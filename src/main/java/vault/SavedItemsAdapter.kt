/*
 * Shows a mixed list of vault entries in one RecyclerView: search bar, grid, page title, saved
 * items, notes, blog posts and saved questions. Each item's class picks a view type, which is the
 * holder's layout id or view-type constant. onCreateViewHolder maps that number back to a holder,
 * and onBindViewHolder casts the item to the class that matches the holder. The three methods must
 * stay in step, so a new item class needs a branch in each. Lists given to submitList are diffed
 * with SavedItemDiffCallback.
 */
package vault

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import blog.BlogPostViewHolder
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import components.DefaultPageTitleViewHolder
import galvevan.viewholder.LandingScreenSearchViewHolder
import app.saved.items.SavedItemDataViewHolder
import savednotes.ui.SavedNoteViewHolder
import savedquestions.SavedQuestionViewHolder
import vaultgrid.VaultGridViewHolder

class SavedItemsAdapter(
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // A negative position yields null, which falls to the else branch and the default type of
        // RecyclerView.Adapter.
        val item = if (position >= 0) getItem(position) else null
        // The returned numbers must differ per class; if two were equal, onCreateViewHolder would
        // always take the first matching branch for both.
        return when (item) {
            is LandingScreenSearch -> LandingScreenSearchViewHolder.layoutRes
            is VaultGridParent -> VaultGridViewHolder.layoutId
            is DefaultPageTitle -> DefaultPageTitleViewHolder.layoutId
            is SavedItemData -> SavedItemDataViewHolder.viewType
            is StudentNote -> R.layout.item_saved_notes
            is BlogPost -> BlogPostViewHolder.layoutId
            is SavedSubjectQuestionData -> SavedQuestionViewHolder.layoutId
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder, not the item. A holder given an item of another class throws
        // ClassCastException at the cast, and a holder type not listed here is left unbound.
        when (holder) {
            is LandingScreenSearchViewHolder -> holder.bind(item as LandingScreenSearch)
            is VaultGridViewHolder -> holder.bind(item as VaultGridParent)
            is DefaultPageTitleViewHolder -> holder.bind(item as DefaultPageTitle)
            is SavedItemDataViewHolder -> holder.bind(item as SavedItemData)
            is SavedNoteViewHolder -> holder.bind(item as StudentNote)
            is BlogPostViewHolder -> holder.bind(item as BlogPost)
            is SavedQuestionViewHolder -> holder.bind(item as SavedSubjectQuestionData, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown view type, such as the default type from getItemViewType's else branch, gives
        // null, and the !! then throws NullPointerException.
        return when (viewType) {
            // Only the search holder receives the activity.
            LandingScreenSearchViewHolder.layoutRes -> LandingScreenSearchViewHolder.create(inflater, parent, activity)
            VaultGridViewHolder.layoutId -> VaultGridViewHolder.create(inflater, parent, fragmentManager)
            DefaultPageTitleViewHolder.layoutId -> DefaultPageTitleViewHolder.create(inflater, parent)
            SavedItemDataViewHolder.viewType -> SavedItemDataViewHolder.create(inflater, parent, fragmentManager)
            R.layout.item_saved_notes -> SavedNoteViewHolder.create(inflater, parent)
            BlogPostViewHolder.layoutId -> BlogPostViewHolder.create(inflater, parent, fragmentManager)
            SavedQuestionViewHolder.layoutId -> SavedQuestionViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
