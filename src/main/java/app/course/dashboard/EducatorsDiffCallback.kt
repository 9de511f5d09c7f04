/*
 * Tells the list differ whether two entries are the same educator and whether that educator's
 * displayed content has changed.
 */
package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

class EducatorsDiffCallback : DiffUtil.ItemCallback<Any>()  {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       // Identity uses full equality of EducatorsInfo; if either item is another type, the pair is
       // treated as the same item.
       return (when{
            oldItem is EducatorsInfo && newItem is EducatorsInfo -> oldItem == newItem
            else -> true
        })
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (when{
            oldItem is EducatorsInfo && newItem is EducatorsInfo -> oldItem.name == newItem.name
            else -> true
        })
    }
}
