/*
 * Shows a mixed list of target items in a RecyclerView, diffed by TargetDiffCallback.
 * getItemViewType maps each item's class to a layout resource id, and onCreateViewHolder matches
 * that same id to decide which holder to build. onBindViewHolder then hands the item to whichever
 * holder was built. Only dashboard target holders also receive the exam screen listener and the
 * optional event handler.
 */
package app.targets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.examcards.DashboardTargetViewHolder
import app.dashboard.examcards.SuggestedExamViewHolder
import app.dashboard.targets.MoreExamsViewHolder
import app.examscreen2.ExamScreenListener
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.viewType.StudentTargetsMoreViewType

class TargetsAdapter(
    private val context: Context,
    private val isSelectable: Boolean,
    private val examScreenListener: ExamScreenListener,
    private val eventHandler: LessonViewModel?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Made public so TargetItemDecoration can read the item at a child's adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Layout resource ids double as view type keys, so onCreateViewHolder must match on the
        // same three ids. StudentTarget and UserTargetDetails share one layout, and so do both
        // Target classes.
        return when {
            item is StudentTarget -> DashboardTargetViewHolder.layoutRes
            item is UserTargetDetails -> DashboardTargetViewHolder.layoutRes
            item is Target -> SuggestedExamViewHolder.layoutRes()
            item is com.dornerio.tbapp.models.common.Target -> SuggestedExamViewHolder.layoutRes()
            item is StudentTargetsMoreViewType -> MoreExamsViewHolder.FACTORY.getLayoutId()
            else -> null
        }!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // A holder of any other type is left unbound, and MoreExamsViewHolder binds without the
        // item.
        when (holder) {
            is DashboardTargetViewHolder ->
                holder.bind(
                    item,
                    examScreenListener,
                    eventHandler
                )
            is SuggestedExamViewHolder -> holder.bind(item)
            is MoreExamsViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Views are inflated with the context given to the constructor, not the parent's context.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            DashboardTargetViewHolder.layoutRes ->
                DashboardTargetViewHolder.create(
                    context,
                    inflater,
                    parent
                )
            MoreExamsViewHolder.FACTORY.getLayoutId() -> {
                MoreExamsViewHolder.FACTORY.create(inflater, parent)
            }

            SuggestedExamViewHolder.layoutRes() -> {
                SuggestedExamViewHolder.create(context, inflater, parent)
            }
            else -> null
        }!!
    }
}
