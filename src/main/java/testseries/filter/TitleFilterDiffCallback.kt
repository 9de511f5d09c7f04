package testseries.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter

/**
 * Items of any other type are never treated as the same, so DiffUtil removes and re-inserts them.
 */
class TitleFilterDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return if (old is TitleCountDescriptionTypeFilter && new is TitleCountDescriptionTypeFilter) {
            old.id == new.id
        } else {
            false
        }
    }

    /**
     * The filters' equality and their selection flags are compared, so a change to either redraws
     * the row.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return if (old is TitleCountDescriptionTypeFilter && new is TitleCountDescriptionTypeFilter) {
            old == new && old.isSelected == new.isSelected
        } else {
            false
        }
    }
}
