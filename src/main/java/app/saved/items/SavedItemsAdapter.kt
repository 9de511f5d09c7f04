/*
 * Binds a mixed list of saved-items models to RecyclerView rows, and also backs the subject grid
 * nested inside each SubjectGridParentViewHolder. getItemViewType maps each item's class to a
 * layout-resource id, and onCreateViewHolder builds the holder for that id. onBindViewHolder then
 * casts the item back to the model its holder expects. The casts hold only while these three
 * mappings agree, so a new model type must be added to all three. ListAdapter computes list diffs
 * through SavedItemsDiffCallback.
 */
package app.saved.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import app.testpopup.TestPopupEventListener
import components.DefaultPageTitleViewHolder

/**
 * viewModel goes only to the subject grid holders, and fragmentManager only to the parent and
 * saved-item data holders created here.
 */
class SavedItemsAdapter(
    private val viewModel: TestPopupEventListener,
    private val fragmentManager: FragmentManager
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Checks run in order and the first match wins. Any other item type maps to -1, which
        // onCreateViewHolder turns into an EmptyItemViewHolder.
        return when {
            item is SubjectGridParent -> {
                SubjectGridParentViewHolder.viewType
            }
            item is SubjectGridItem -> {
                SubjectGridItemViewHolder.viewType
            }
            item is SavedItemDateTitle -> {
                SavedItemDateTitleViewHolder.Factory.viewType
            }
            item is SavedItemData -> {
                SavedItemDataViewHolder.Factory.viewType
            }
            item is DefaultPageTitle -> {
                DefaultPageTitleViewHolder.layoutId
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // An EmptyItemViewHolder matches no branch and is left unbound, so unknown items show as
        // that empty row.
        when (holder) {
            is SubjectGridParentViewHolder -> {
                holder.bind(item as SubjectGridParent, viewModel)
            }
            is SubjectGridItemViewHolder -> {
                holder.bind(item as SubjectGridItem, viewModel)
            }
            is SavedItemDateTitleViewHolder -> {
                holder.bind(item as SavedItemDateTitle)
            }
            is SavedItemDataViewHolder -> {
                holder.bind(item as SavedItemData)
            }
            is DefaultPageTitleViewHolder -> {
                holder.bind(item as DefaultPageTitle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Layout ids double as view types, so each row kind has a distinct key that
        // SavedItemSpacing can also switch on.
        return when (viewType) {
            SubjectGridParentViewHolder.viewType -> SubjectGridParentViewHolder.create(
                layoutInflater,
                parent,
                fragmentManager
            )
            SubjectGridItemViewHolder.viewType -> SubjectGridItemViewHolder.create(
                layoutInflater,
                parent
            )
            SavedItemDateTitleViewHolder.Factory.viewType -> SavedItemDateTitleViewHolder.create(
                layoutInflater,
                parent
            )
            SavedItemDataViewHolder.Factory.viewType -> SavedItemDataViewHolder.create(
                layoutInflater,
                parent,
                fragmentManager
            )
            DefaultPageTitleViewHolder.layoutId -> DefaultPageTitleViewHolder.create(
                layoutInflater,
                parent
            )
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
