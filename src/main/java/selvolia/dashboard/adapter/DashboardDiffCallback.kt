/*
 * Tells ListAdapter how to diff the dashboard's mixed item list. Module items are matched by
 * module id, and their contents count as unchanged only when the download state and a set of
 * display fields are equal. Rating and completed items match any item of the same class. Items of
 * every other class never match, so DiffUtil treats them as removed and inserted rather than
 * updated.
 */
package selvolia.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class DashboardDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Decides whether two entries are the same row across lists. DiffUtil only asks
     * areContentsTheSame for pairs that pass this check.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is ModuleItemViewType -> {
                return when (newItem) {
                    is ModuleItemViewType -> {
                        // Two modules with null bundles, or null ids, on both sides compare equal
                        // here, because null == null.
                        oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId
                    }

                    else -> false
                }
            }

            is LessonRatingItem -> {
                // Only one rating row is expected to exist, so any rating item matches any other.
                newItem is LessonRatingItem
            }
            is LessonCompletedItem -> {
                newItem is LessonCompletedItem
            }
            else -> false
        }
    }

    /**
     * Returning false makes ListAdapter rebind the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is ModuleItemViewType -> {
                // The module id is checked again, so the result does not depend on areItemsTheSame
                // having already passed.
                if (newItem is ModuleItemViewType
                    && oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId
                ) {
                    // A module still downloading (state 2) is always treated as changed
                    if ((newItem.downloadState == oldItem.downloadState)
                        && newItem.downloadState != 2
                    ) {
                        // The remaining fields are compared whatever the shouldStart flags are,
                        // so changes to cta, tag and similar fields rebind the row.
                        run {
                            // draroTo is compared both as a whole and by its correct and
                            // incorrect counts. This still catches count changes if its equals
                            // ignores them.
                            if (oldItem.selvoLiaModuleBundle?.isPremium == newItem.selvoLiaModuleBundle?.isPremium
                                && oldItem.cta == newItem.cta
                                && oldItem.isActive == newItem.isActive
                                && oldItem.selvoLiaModuleBundle?.isActive == newItem.selvoLiaModuleBundle?.isActive
                                && oldItem.isSeen == newItem.isSeen
                                && oldItem.draroTo == newItem.draroTo
                                && oldItem.draroTo?.correct == newItem.draroTo?.correct
                                && oldItem.draroTo?.incorrect == newItem.draroTo?.incorrect
                                && oldItem.tag == newItem.tag
                                && oldItem.shouldStart == newItem.shouldStart
                            ) {
                                return true
                            }
                        }
                    }
                    // Reached when the download states differ, when the state is 2, or when any
                    // listed field differs.
                    return false
                }
                // The new item is not a module, or its module id differs.
                return false
            }

            is LessonRatingItem -> {
                // Rating and completed items always report equal contents, so they are never
                // rebound through a diff.
                newItem is LessonRatingItem
            }
            is LessonCompletedItem -> {
                newItem is LessonCompletedItem
            }

            else -> false
        }
    }
}
