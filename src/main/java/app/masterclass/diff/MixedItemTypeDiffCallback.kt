package app.masterclass.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import lessonitems.LessonListSection
import lessonitems.LessonListItem

class MixedItemTypeDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Every pair, of any types, is reported as the same item, so DiffUtil never treats an entry as
     * moved, inserted or removed by identity, only as changed in place.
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


        return true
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
