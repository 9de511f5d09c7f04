/*
 * Treats two rows as the same entry only when both are section titles or both are saved items and
 * their titles are equal. Content equality then falls back to each class's equals.
 */
package feed.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        // Items of any other class never match, so DiffUtil handles such rows as a removal plus an
        // insert rather than an in-place change.
        return (old is LandingScreenTitleWithPosition && new is LandingScreenTitleWithPosition &&
                old.title == new.title
                ) || (old is SavedItemData && new is SavedItemData && old.title == new.title)

    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        if (old is LandingScreenTitleWithPosition) {
            return old.equals(new as? LandingScreenTitleWithPosition)
        } else if (old is SavedItemData) {
            return old.equals(new as? SavedItemData)
        } else return false
    }

}
