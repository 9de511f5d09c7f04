/*
 * Shows a mixed list of model objects in one RecyclerView and picks a view holder by each item's
 * class. getItemViewType maps a model class to a layout resource id, onCreateViewHolder maps that
 * id back to a holder factory, and onBindViewHolder casts the item to the type that holder
 * expects. ExamItemDiffCallback reports every item as changed. The adapter remembers the last
 * lesson-list holder it bound, so that setLesson can push the current lesson into that row.
 */
package app.examscreen

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.databinding4.ItemSuggestedCourseBinding
import app.examscreen.viewholders.ImgTitleViewHolder
import app.examscreen.viewholders.ViewAllViewHolder
import app.examscreen2.ExamScreenViewModel
import app.select.holders.SuggestedCourseViewHolder
import app.study.adapter.LandingScreenTitleViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesData
import com.dornerio.tbapp.select.R
import masterclass.ui.HeadingViewHolder
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.OngoingSeriesViewHolder
import masterclass.ui.ViewMoreViewHolder

class ExamScreenAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val showTitleBar: Boolean
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        ExamItemDiffCallback()
    ) {

    /**
     * This holds only the most recently bound HorizontalListViewHolder. It is null until a
     * LessonsModel.Data row is bound, and setLesson reads it.
     */
    private var currentLessonHolder: HorizontalListViewHolder? = null

    /**
     * The view type is a layout resource id. onCreateViewHolder must compare against the same ids,
     * or the types will not match.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList.size > 0) {
            when (getItem(position)) {
                is LessonsModel.Data -> HorizontalListViewHolder.layoutRes
                is MyClassesData -> LiveCoachingCardViewHolder.LAYOUT_RES_ID
                is LandingScreenTitle -> LandingScreenTitleViewHolder.LAYOUT_RES
                is Course -> SuggestedCourseViewHolder.layoutRes
                is ImgTitleViewAllModel -> ImgTitleViewHolder.getLayoutId()
                is EnrolledClassData -> EnrolledCourseViewHolder.getLayoutId()
                is MasterclassSeries -> OngoingSeriesViewHolder.layoutRes
                is HeadingModel -> HeadingViewHolder.getLayoutId()
                is ViewMoreModel -> ViewMoreViewHolder.layoutRes
                is ViewAllModel -> ViewAllViewHolder.getLayoutId()
                else -> {
                    // Items of any other class get 0, which no branch of onCreateViewHolder
                    // accepts, so the list must hold only the classes listed here.
                    0
                }
            }
        } else {
            // With an empty list, getItem is not reached and the base class supplies the type.
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HorizontalListViewHolder -> {
                // The holder is recorded before binding, so later setLesson calls reach the row
                // now on screen.
                currentLessonHolder = holder
                holder.bindItems(getItem(position), true)
            }
            is LiveCoachingCardViewHolder -> {
                holder.bind(getItem(position) as LiveCoachingCardData)
            }
            is LandingScreenTitleViewHolder -> {
                holder.bind(getItem(position) as LandingScreenTitle)
            }
            is SuggestedCourseViewHolder -> {
                holder.bind((getItem(position) as Course))
            }
            is ImgTitleViewHolder -> {
                // The showTitleBar value given to the constructor is passed to every
                // ImgTitleViewAllModel row.
                holder.bind((getItem(position) as ImgTitleViewAllModel), showTitleBar)
            }
            is EnrolledCourseViewHolder -> {
                holder.bind((getItem(position) as EnrolledClassData))
            }
            is HeadingViewHolder -> {
                holder.bind((getItem(position) as HeadingModel))
            }
            is ViewMoreViewHolder -> {
                holder.bind((getItem(position) as ViewMoreModel))
            }
            is OngoingSeriesViewHolder -> {
                holder.bind((getItem(position) as MasterclassSeries))
            }
            is ViewAllViewHolder -> {
                holder.bind(getItem(position) as ViewAllModel)
            }
        }
    }

    /**
     * Each branch compares viewType with a holder's layout id, and the first match decides which
     * holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HorizontalListViewHolder.layoutRes) {
            HorizontalListViewHolder.create(
                context,
                inflater,
                parent,
                viewModel,
                lifecycle1 = lifecycle
            )
        } else if (viewType == HeadingViewHolder.getLayoutId()) {
            HeadingViewHolder.create(context, inflater, parent)
        } else if (viewType == OngoingSeriesViewHolder.layoutRes) {
            OngoingSeriesViewHolder.create(context, inflater, parent)
        } else if (viewType == ViewMoreViewHolder.layoutRes) {
            ViewMoreViewHolder.create(context, inflater, parent)
        } else if (viewType == LiveCoachingCardViewHolder.LAYOUT_RES_ID) {
            LiveCoachingCardViewHolder.create(
                inflater,
                parent,
                viewModel
            )
        } else if (viewType == LandingScreenTitleViewHolder.LAYOUT_RES) {
            LandingScreenTitleViewHolder.create(inflater, parent)
        } else if (viewType == SuggestedCourseViewHolder.layoutRes) {
            // This holder is built here rather than by a factory: it inflates
            // item_suggested_course directly and passes the fragment manager and the "Exam Screen"
            // label.
            val binding: ItemSuggestedCourseBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_suggested_course, parent, false)
            SuggestedCourseViewHolder(binding, fragmentManager, "Exam Screen")
        } else if (viewType == ImgTitleViewHolder.getLayoutId()) {
            ImgTitleViewHolder.create(context, inflater, parent)
        } else if (viewType == EnrolledCourseViewHolder.getLayoutId()) {
            EnrolledCourseViewHolder.create(inflater, parent)
        } else if (viewType == ViewAllViewHolder.getLayoutId()) {
            ViewAllViewHolder.create(inflater, parent, viewModel)
        } else {
            // If no layout id matches, the branch yields null and the !! below throws a
            // NullPointerException.
            null
        }!!
    }

    /**
     * A null lesson is ignored. If no lesson row has been bound yet, the call does nothing.
     */
    fun setLesson(currentLesson: Lesson?) {
        if (currentLesson != null)
            currentLessonHolder?.updateLesson(currentLesson)
    }

    /**
     * Overriding getItem as public widens its visibility from protected, so code outside the
     * adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

}
