/*
 * Feeds a RecyclerView with mixed rows and diffs submitted lists with CourseExamDiffCallback. Each
 * row's layout resource id doubles as its view type. getItemViewType picks that id from the item's
 * class, onCreateViewHolder maps it back to a holder factory, and onBindViewHolder casts the item
 * to match the holder. The view model goes to the target and view-all holders so they can call
 * back into it.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.examcards.YourTargetsViewHolder
import app.examscreen.viewholders.ImgTitleViewHolder
import app.examscreen.viewholders.ViewAllViewHolder
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget

class CourseExamListAdapter(
    private var context: Context,
    private val viewModel: CourseExamListViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseExamDiffCallback()) {

    /**
     * Made public so code outside the adapter can read the row at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // StudentTarget and TargetExamCourseContent share one layout. Any other class falls
        // through to view type 0, which has no holder below.
        return if (item is StudentTarget || item is TargetExamCourseContent)
            YourTargetsViewHolder.layoutRes
        else if (item is ImgTitleViewAllModel)
            ImgTitleViewHolder.getLayoutId()
        else if (item is ViewAllModel)
            ViewAllViewHolder.getLayoutId()
        else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The target holder gets the item uncast because it may be either of two types.
        when (holder) {
            is ImgTitleViewHolder -> holder.bind(item as ImgTitleViewAllModel)
            is YourTargetsViewHolder -> holder.bind(item)
            is ViewAllViewHolder -> holder.bind(item as ViewAllModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            YourTargetsViewHolder.layoutRes ->
                YourTargetsViewHolder.create(context, inflater, parent, viewModel)
            ImgTitleViewHolder.getLayoutId() ->
                ImgTitleViewHolder.create(context, inflater, parent)
            ViewAllViewHolder.getLayoutId() ->
                ViewAllViewHolder.create(inflater, parent, viewModel)
            else -> null
        }
        // For view type 0 the when yields null, and this throws NullPointerException.
        return viewHolder!!
    }
}
