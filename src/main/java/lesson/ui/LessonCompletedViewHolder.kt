/*
 * Inflates the completed-lesson row layout through data binding and fills its one text view with
 * the lesson name. Callers build a holder with create, then call bind for each item shown in that
 * row.
 */
package lesson.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import databinding.LessonCompletedItemBinding

class LessonCompletedViewHolder(
    private val context: Context,
    private val binding: LessonCompletedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(lessonCompletedItem: LessonCompletedItem) {

        binding.lessonNameTv.text = lessonCompletedItem.lessonName

    }

    companion object {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LessonCompletedViewHolder {

            // attachToRoot is false because RecyclerView attaches the returned row itself, so it
            // must not be added to parent here.
            val binding: LessonCompletedItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )

            return LessonCompletedViewHolder(context, binding)

        }

        fun getLayoutId(): Int {
            return R.layout.lesson_completed_item
        }

    }
}
