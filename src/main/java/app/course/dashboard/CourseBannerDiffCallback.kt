/*
 * Diffs a list mixing CentersBannerUiModel and Course items. Identity is full equality within one
 * type, while contents compare only the banner URL or the course _id.
 */
package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.center.CentersBannerUiModel
import com.dornerio.tbapp.models.coursesCategory.Course

class CourseBannerDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Pairs of different types, or of any other type, return false, so DiffUtil treats them as a
     * removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CentersBannerUiModel && newItem is CentersBannerUiModel -> {
                oldItem == newItem
            }
            oldItem is Course && newItem is Course -> {
                oldItem == newItem
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CentersBannerUiModel && newItem is CentersBannerUiModel -> {
                oldItem.bannerUrl == newItem.bannerUrl
            }
            oldItem is Course && newItem is Course -> {
                oldItem._id == newItem._id
            }
            else -> true
        }
    }
}
