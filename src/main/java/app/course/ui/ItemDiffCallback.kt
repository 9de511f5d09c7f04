/*
 * Tells DiffUtil when two adapter rows of any type are the same entity and when what they show is
 * unchanged. Only LessonItemViewType pairs and ModuleItemViewType pairs can match; mixed or other
 * types are never the same item, so DiffUtil handles them as a removal plus an insertion.
 */
package app.course.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Module identity includes assignmentStatus, so a status change is treated as a different item
     * rather than a content change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LessonItemViewType && newItem is LessonItemViewType) {
            oldItem.id == newItem.id
        } else if (oldItem is ModuleItemViewType && newItem is ModuleItemViewType) {
            (oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId &&
                oldItem.selvoLiaModuleBundle?.assignmentStatus == newItem.selvoLiaModuleBundle?.assignmentStatus
            )
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return if (oldItem is LessonItemViewType && newItem is LessonItemViewType) {
            // Lessons count as unchanged only when isSeen, tag and lessonResponse all match; other
            // fields are ignored.
            oldItem.run {
                !(isSeen != newItem.isSeen ||
                    tag != newItem.tag ||
                    lessonResponse != newItem.lessonResponse)
            }
        } else if (oldItem is ModuleItemViewType && newItem is ModuleItemViewType) {
            // Even with equal bundle fields, downloadState and cta, a new state of 2 returns
            // false, so DiffUtil rebinds that row on every diff that carries it.
            oldItem.run {
                (selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId &&
                    oldItem.selvoLiaModuleBundle?.assignmentStatus == newItem.selvoLiaModuleBundle?.assignmentStatus
                ) &&

                    // a new download state of 2 always counts as changed content
                    (newItem.downloadState != 2) &&
                    !(downloadState != newItem.downloadState ||
                    cta != newItem.cta)
            }
        } else {
            false
        }
    }
}
