/*
 * Shows lessons in rows that all share one view type, given at construction. getItemViewType
 * ignores position, and onCreateViewHolder builds the holder whose layout id equals that type.
 * Binding dispatches on the holder class and casts each item to Lesson. It forwards loadMore,
 * courseId and subjectId to the holders that take them, and the optional listener to lesson-item
 * and footer holders.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api2.MasterclassCallbacks
import app.masterclass.diff.MixedItemTypeDiffCallback
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import common.BaseListAdapter
import masterclass.ui.LessonFooterViewHolder
import masterclass.ui.LessonItemViewHolder
import masterclass.ui.LiveClassViewHolder2
import masterclass.ui.MasterclassCategoryViewHolder
import masterclass.ui.PastClassViewHolder

class MasterclassLessonAdapter(
    private val context: Context,
    private val viewType: Int,
    private val listener: MasterclassCallbacks? = null,
    private var loadMore: Boolean = false,
    private var courseId: String? = null,
    private var subjectId: String? = null,
    private var teacherId: String? = null,
    private var source: String? = null,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>(MixedItemTypeDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every position reports the same type, so any holder can be recycled for any row.
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PastClassViewHolder) {
            // Past-class rows get no listener, and live-class rows get only the lesson.
            holder.bind(getItem(position) as Lesson, loadMore, courseId, subjectId)
        } else if (holder is LessonItemViewHolder) {
            holder.bind(getItem(position) as Lesson, listener, loadMore, courseId, subjectId)
        } else if (holder is LiveClassViewHolder2) {
            holder.bind(getItem(position) as Lesson)
        }else if(holder is LessonFooterViewHolder) {
            holder.bind(getItem(position) as Lesson, listener, loadMore, courseId, subjectId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A category holder can be created here, but onBindViewHolder never binds it.
        return when (viewType) {
            MasterclassCategoryViewHolder.getLayoutId() -> {
                MasterclassCategoryViewHolder.create(context, layoutInflater, parent)
            }
            LessonItemViewHolder.FACTORY.layoutRes -> {
                // Created without a loadMore argument; the flag reaches these rows only through
                // bind.
                LessonItemViewHolder.FACTORY.create(context, layoutInflater, parent)
            }
            PastClassViewHolder.layoutRes -> {
                PastClassViewHolder.create(context, layoutInflater, parent)
            }
            LiveClassViewHolder2.layoutRes -> {
                LiveClassViewHolder2.create(context, layoutInflater, parent)
            }
            LessonFooterViewHolder.layoutRes -> {
                LessonFooterViewHolder.create(context, layoutInflater, parent)
            }
            else -> null
        }!!
    }

}
