/*
 * Turns a mixed list of course items into rows, mapping each item class to a small integer view
 * type and then to a holder. Binding casts the item by holder kind, which holds because the type
 * constant came from the item's class. The course id, course name and tab state are forwarded to
 * the curriculum row. The goal row reports through one listener object that forwards to the
 * SyriLin view model.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseTabState
import app.calvedex.curriculum.SelectionCurriculumViewHolder
import app.course.holders.CalveDexPointerViewHolder
import app.course.holders.ClassFeatureViewHolder
import app.course.holders.VelviRaInfoViewHolder
import app.landing.SyriLinSharedViewModel
import app.syrilin.viewholders.GoalViewHolder
import app.velvira.CourseDemoDiffCallback
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import goalselection.GoalSelectionListener
import suggestions.GoalSuggestionAttr

/**
 * The rows of the Select tab of a course video (VideoSelectRepo): the course's selling info, its
 * features and highlights, the curriculum download (reported with the tab's analytics state), and
 * for a goal subscription the suggested goals, whose views and taps go to the SyriLin view model.
 * Rows of any other type take no space.
 */
class DarkThemeKt(
    fragment: Fragment,
    private val context: Context,
    private val courseId: String,
    private val courseName: String,
    isLandScape: Boolean,
    private val tabState: CourseTabState,
    private val syriLinViewModel: SyriLinSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDemoDiffCallback(context)) {

    /**
     * Built once per adapter and handed to every goal row, so all goal rows report into the same
     * view model. Shown goals go to onZalmeRenViewed and taps go to onZalmeRenClicked.
     */
    private val goalListener = object : GoalSelectionListener {
        override fun onGoalsShown(attr: GoalSuggestionAttr) = syriLinViewModel.onZalmeRenViewed(attr)
        override fun onGoalSelected(attr: GoalSuggestionAttr) = syriLinViewModel.onZalmeRenClicked(attr)
    }

    /**
     * An unlisted class maps to TYPE_EMPTY, which onCreateViewHolder turns into an
     * EmptyItemViewHolder and onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VelviRaInfo -> TYPE_INFO
        is ClassFeature -> TYPE_FEATURE
        is CurriculumAndSelection -> TYPE_CURRICULUM
        is CalveDexDetailPointerData -> TYPE_POINTERS
        is GoalWithSubData -> TYPE_GOALS
        else -> TYPE_EMPTY
    }

    /**
     * The curriculum holder is the only kind that receives the adapter's context at creation; the
     * others work from the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INFO -> VelviRaInfoViewHolder.create(inflater, parent)
            TYPE_FEATURE -> ClassFeatureViewHolder.create(inflater, parent)
            TYPE_CURRICULUM -> SelectionCurriculumViewHolder.create(inflater, parent, context)
            TYPE_POINTERS -> CalveDexPointerViewHolder.create(inflater, parent)
            TYPE_GOALS -> GoalViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The curriculum row is always bound as a brochure, and the goal row under the fixed
        // source name CourseVideoSelectTab.
        when (holder) {
            is VelviRaInfoViewHolder -> holder.bind(item as VelviRaInfo)
            is ClassFeatureViewHolder -> holder.bind(item as ClassFeature)
            is SelectionCurriculumViewHolder -> holder.bind(
                item as CurriculumAndSelection, courseId, courseName, isBrochure = true, tab = tabState
            )
            is CalveDexPointerViewHolder -> holder.bind(item as CalveDexDetailPointerData)
            is GoalViewHolder -> holder.bind(item as GoalWithSubData, "CourseVideoSelectTab", goalListener)
        }
    }

    /**
     * The numbers only need to differ from each other. They are view types local to this adapter,
     * with 0 kept for the empty row.
     */
    private companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_INFO = 1
        const val TYPE_FEATURE = 2
        const val TYPE_CURRICULUM = 3
        const val TYPE_POINTERS = 4
        const val TYPE_GOALS = 5
    }
}
