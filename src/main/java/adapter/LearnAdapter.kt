package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamItemDiffCallback
import app.examscreen2.ExamScreenViewModel
import app.study.adapter.LandingScreenTitleViewHolder
import app.study2.ParentViewHolder
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import galvevan.subject.ViewPagerGridViewHolder
import simplecard.SimpleCardViewHolder2
import viewmodel.ReattemptViewModel

/**
 * The learn tab of an exam screen, in the order the exam repository builds it: section titles,
 * the chapters to continue, the grid of the exam's subjects and the recommended practices. The
 * chapter cards open their chapter from [screen]; [reattemptViewModel] is the practice reattempt
 * flow that the exam screen's activity shares with its tabs.
 */
class LearnAdapter(
    private val context: Context,
    private val examViewModel: ExamScreenViewModel,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val screen: String,
    private val reattemptViewModel: ReattemptViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LandingScreenTitle -> LandingScreenTitleViewHolder.LAYOUT_RES
        is SimpleCard -> SimpleCardViewHolder2.getLayoutRes()
        is ViewPagerGridParentData -> ViewPagerGridViewHolder.getLayoutRes()
        is RecommendedPracticeData -> ParentViewHolder.getLayoutRes()
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LandingScreenTitleViewHolder.LAYOUT_RES -> LandingScreenTitleViewHolder.create(inflater, parent)
            SimpleCardViewHolder2.getLayoutRes() -> SimpleCardViewHolder2.create(inflater, parent, fragmentManager)
            ViewPagerGridViewHolder.getLayoutRes() -> ViewPagerGridViewHolder.create(inflater, parent, fragmentManager)
            ParentViewHolder.getLayoutRes() -> ParentViewHolder.create(inflater, parent)
            // Rows of any other kind are left empty rather than failing the list.
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LandingScreenTitleViewHolder -> holder.bind(item as LandingScreenTitle)
            is SimpleCardViewHolder2 -> holder.bind(item as SimpleCard, sourceScreen = screen)
            is ViewPagerGridViewHolder -> holder.bind(item as ViewPagerGridParentData)
            is ParentViewHolder -> holder.bind(item as RecommendedPracticeData, null)
        }
    }
}
