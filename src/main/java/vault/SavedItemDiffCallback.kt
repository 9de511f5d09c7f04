/*
 * Tells DiffUtil, for the mixed item list of a ListAdapter, whether two entries match. Items count
 * as the same only when both are equal LandingScreenSearch values. Contents match for any two
 * search entries, any two grid entries, and SavedItemData with equal id. Items of differing
 * classes never match.
 */
package vault

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch

class SavedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LandingScreenSearch && newItem is LandingScreenSearch) {
            true
        } else if (oldItem is VaultGridParent && newItem is VaultGridParent) {
            true
        } else if (oldItem is SavedItemData && newItem is SavedItemData) {
            oldItem.id == (newItem as SavedItemData).id
        } else {
            false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LandingScreenSearch && newItem is LandingScreenSearch) {
            // Relies on LandingScreenSearch's equals, so whether two search entries count as one
            // item depends on how that class defines equality.
            oldItem == newItem
        } else if (oldItem is VaultGridParent && newItem is VaultGridParent) {
            false
        } else if (oldItem is SavedItemData && newItem is SavedItemData) {
            false
        } else {
            false
        }
    }
}
