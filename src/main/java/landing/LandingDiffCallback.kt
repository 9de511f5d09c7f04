/*
 * Tells ListAdapter how to match and compare landing items: horizontal lists and chapter cards are
 * matched by class alone, everything else by hashCode.
 */
package landing

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import androidx.paging.Pager

class LandingDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Pager<*, *> && newItem is Pager<*, *> ||
                oldItem is GenericModel<*> && newItem is GenericModel<*> ||
                oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard ||
                oldItem.hashCode() == newItem.hashCode()
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        // Horizontal list items are always reported as changed so they get rebound
        return if((oldItem is Pager<*, *> && newItem is Pager<*, *>) || (oldItem is GenericModel<*> && newItem is GenericModel<*>)) {
            false
        } else if(oldItem is ChapterPracticeCard && newItem is ChapterPracticeCard) {
            // Two chapter cards are unchanged only when id and progress both agree; id 5 at
            // progress 40 replaced by id 5 at 60 rebinds the same row.
            oldItem.id == newItem.id && oldItem.progress == newItem.progress
        } else {
            oldItem.hashCode() == newItem.hashCode()
        }
    }
}
