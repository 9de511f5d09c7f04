package app.masterclass.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import lessonitems.LessonListSection
import lessonitems.LessonListItem

class MixedItemTypeDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Every pair of the same one of these four types is reported as the same item, so DiffUtil
     * treats such an entry as changed in place; any other pair is reported as different items.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Lesson && newItem is Lesson) {
            return true
        }
        if (oldItem is LessonsModel.Data && newItem is LessonsModel.Data) {
            return true
        }

        if (oldItem is LessonListItem && newItem is LessonListItem) {
            return true
        }

        if (oldItem is LessonListSection && newItem is LessonListSection) {
            return true
        }


        return false
    }

    /**
     * Only pairs of the same type among these four are rebound. Any other pair, including two
     * different types, is reported as unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two items of the same known type are always reported as changed, so they get rebound.
        if (oldItem is Lesson && newItem is Lesson) {
            return false
        }
        if (oldItem is LessonsModel.Data && newItem is LessonsModel.Data) {
            return false
        }

        if (oldItem is LessonListItem && newItem is LessonListItem) {
            return false
        }

        if (oldItem is LessonListSection && newItem is LessonListSection) {
            return false
        }
        return true

    }
}
