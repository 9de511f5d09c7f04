/*
 * Builds the explore-exams list from a mixed list of model objects. getItemViewType maps each
 * item's class to a row type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * binds it by the holder's class. Enrolled-exam rows, the view-all row and every card in the
 * horizontal rows share the same viewModel, so adding or removing an exam goes through one place
 * from anywhere in the list. A submitted list is diffed with TargetDiffCallback.
 */
package exploreexamslist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.examcards.DashboardTargetViewHolder
import app.examscreen.viewholders.ImgTitleViewHolder
import app.examscreen.viewholders.ViewAllViewHolder
import app.targets.TargetsAdapter
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.ExamsCoveredViewHolder
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.ui.EmptyItemViewHolder.EmptyViewHolderCreator
import nordarel.NordaRelViewModel
import nordarel.TargetDiffCallback

/**
 * The explore-exams list: section titles, the student's enrolled exams (with a "view all" row),
 * the popular and suggested exams as horizontal rows of exam cards, and the exam groups to explore.
 * Adding or removing an exam goes to [viewModel].
 */
class NordaRelAdapter(
    private val context: Context,
    private val viewModel: NordaRelViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Any class not listed here becomes TYPE_EMPTY, so an unexpected item shows as an empty row
     * instead of failing. Popular and suggested exams share one row type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ImgTitleViewAllModel -> TYPE_TITLE
        is StudentTarget, is UserTargetDetails -> TYPE_ENROLLED
        is ViewAllModel -> TYPE_VIEW_ALL
        is PopularCourses.Data, is SuggestedTargetsResponse.Data -> TYPE_TARGETS_ROW
        is SuperGroup -> TYPE_SUPER_GROUP
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> ImgTitleViewHolder.create(context, inflater, parent)
            TYPE_ENROLLED -> DashboardTargetViewHolder.create(context, inflater, parent)
            TYPE_VIEW_ALL -> ViewAllViewHolder.create(inflater, parent, viewModel)
            // The horizontal row has no layout file: a RecyclerView is built in code, full width
            // and as tall as its cards, scrolling left to right.
            TYPE_TARGETS_ROW -> TargetsRowViewHolder(RecyclerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            })
            TYPE_SUPER_GROUP -> ExamsCoveredViewHolder.create(context, inflater, parent)
            else -> EmptyViewHolderCreator.create(parent)
        }
    }

    /**
     * The casts below hold because getItemViewType picked the holder from the same item's class.
     * The empty holder has no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ImgTitleViewHolder -> holder.bind(item as ImgTitleViewAllModel)
            is DashboardTargetViewHolder -> holder.bind(item, viewModel, null)
            is ViewAllViewHolder -> holder.bind(item as ViewAllModel)
            is TargetsRowViewHolder -> holder.bind(
                when (item) {
                    is PopularCourses.Data -> item.targets.orEmpty()
                    is SuggestedTargetsResponse.Data -> item.targets.orEmpty()
                    else -> emptyList()
                }
            )
            is ExamsCoveredViewHolder -> holder.bind(item as SuperGroup)
        }
    }

    /** A horizontal row of exam cards; each card adds or removes its exam itself. */
    private inner class TargetsRowViewHolder(private val list: RecyclerView) : RecyclerView.ViewHolder(list) {
        /**
         * Created once per holder, so a recycled row keeps its adapter and submitList in bind only
         * diffs the new cards against the old ones. A null targets list becomes an empty row.
         */
        private val targetsAdapter = TargetsAdapter(context, false, viewModel, null)

        init {
            list.adapter = targetsAdapter
        }

        fun bind(targets: List<Any>) {
            targetsAdapter.submitList(targets)
        }
    }

    private companion object {
        /**
         * Row type ids; they only need to be distinct, and TYPE_EMPTY is the fallback.
         */
        const val TYPE_EMPTY = 0
        const val TYPE_TITLE = 1
        const val TYPE_ENROLLED = 2
        const val TYPE_VIEW_ALL = 3
        const val TYPE_TARGETS_ROW = 4
        const val TYPE_SUPER_GROUP = 5
    }
}
