/*
 * This is an outer list row whose view is itself a RecyclerView. bind gives it a three-column grid
 * and a fresh nested adapter over the parent's vaultItems. The nested adapter inflates
 * item_vault_item_child for each item. Its holder fills in the title, the count and a
 * theme-resolved icon, then attaches a debounced click that posts to the default EventBus. create
 * inflates item_vault_grid_parent, and that layout's root has to be a RecyclerView.
 */
package vaultgrid

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import de.greenrobot.event.EventBus

/**
 * The vault's grid of saved item kinds (videos, lessons, questions, notes, ...). A tap posts
 * EventVaultItem.OnClick, which VaultFragment answers by opening that kind's screen.
 */
class VaultGridViewHolder(
    private val recyclerView: RecyclerView,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(recyclerView) {

    fun bind(data: VaultGridParent) {
        // A new layout manager and adapter are set on every bind, so a recycled row shows the new
        // parent's items and not the ones it held before.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
        recyclerView.adapter = VaultItemsAdapter(data.vaultItems)
    }

    private class VaultItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val iconIv: ImageView = view.findViewById(R.id.vault_item_icon)
        private val titleTv: TextView = view.findViewById(R.id.vault_item_title)
        private val countTv: TextView = view.findViewById(R.id.vault_item_count)

        fun bind(item: VaultItem) {
            titleTv.text = item.title
            countTv.text = item.countText
            // A null or empty count hides the count view with GONE, so no blank gap is left under
            // the title.
            countTv.visibility = if (item.countText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The icon is a theme attribute, so light and dark themes show their own drawable.
            val value = TypedValue()
            // resolveAttribute returns false when the theme lacks the attribute, and a resourceId
            // of 0 means the attribute holds no resource. In both cases setImageResource is
            // skipped.
            if (itemView.context.theme.resolveAttribute(item.iconAttr, value, true) && value.resourceId != 0) {
                iconIv.setImageResource(value.resourceId)
            }
            itemView.setDebouncedClickListener {
                EventBus.getDefault().post(EventVaultItem.OnClick(item))
            }
        }
    }

    private class VaultItemsAdapter(
        private val items: List<VaultItem>
    ) : RecyclerView.Adapter<VaultItemViewHolder>() {
        /**
         * Inflates with attachToRoot set to false, because the RecyclerView attaches child views
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VaultItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vault_item_child, parent, false)
        )

        override fun onBindViewHolder(holder: VaultItemViewHolder, position: Int) =
            holder.bind(items[position])

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * Sets three columns. For example, seven items lay out as rows of 3, 3 and 1.
         */
        private const val SPAN_COUNT = 3

        /** The layout id doubles as the adapter view type. */
        val layoutId = R.layout.item_vault_grid_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            VaultGridViewHolder(
                inflater.inflate(layoutId, parent, false) as RecyclerView,
                fragmentManager
            )
    }
}
