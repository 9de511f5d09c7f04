/*
 * Renders a mixed feed of courses, programs, batches, banners, lessons, testimonials, educators,
 * groups and scholarship items in one RecyclerView. getItemViewType maps each item's class to a
 * layout id, and onCreateViewHolder maps that id back to a holder. onBindViewHolder then matches
 * on the holder's class and casts the item to the class that chose it, so all three must be
 * changed together. The last bound lesson list holder is remembered, so forwardLesson can push
 * lesson updates into it.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.CourseCategoryTitleViewHolder
import app.masterclass.items.LessonItem
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.EducatorsListViewHolder
import app.select.holders.OurPreviousBatchesTitleViewHolder
import app.select.holders.OurSuccessfulBatchViewHolder
import app.select.holders.ProgramParentViewHolder
import app.select.holders.SelectionsListViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.ViewAllSuggestedCoursesViewHolder
import scholarship.ScholarshipTestViewHolder
import scholarship.TbSelectScholarshipTestHeadingViewHolder
import app.select.viewmodels.CourseCategoriesContentViewModel
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder
import masterclass.SectionLabelName

/**
 * fromScreen is passed to several holders, while showPrograms only reaches
 * SuggestedProgramViewHolder.bind. listener may be null, but creating a lesson list holder
 * requires it.
 */
class SuperGroupCategoryAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val fromScreen: String,
    private val listener: CourseCategoriesContentViewModel?,
    private val showPrograms: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    /**
     * Set each time a HorizontalListViewHolder is bound and never cleared, so it always points at
     * the most recently bound one, even after that holder is recycled.
     */
    private var boundLessonHolder: HorizontalListViewHolder? = null

    fun getListener(): CourseCategoriesContentViewModel? {
        return listener;
    }

    /** Forwards a lesson to the bound lesson list holder, if there is one. */
    fun forwardLesson(lesson: Lesson?) {
        // Does nothing until a lesson list has been bound. After that, a null lesson throws at the
        // !!.
        boundLessonHolder?.let { it.updateLesson(lesson!!) }
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; the view type comes from the when below.
        super.getItemViewType(position)
        // A negative position, such as the -1 that SectionSpacingDecoration may pass for an
        // unplaced view, returns 0 without reading the list.
        return if (position >= 0) {
            val item = getItem(position)
            // Item classes not listed here give 0, and onCreateViewHolder has no holder for 0.
            when {
                item is Course -> SuggestedCourseViewHolder.layoutRes
                item is Program -> SuggestedProgramViewHolder.layoutId
                item is ProgramCardParent -> ProgramParentViewHolder.layoutId
                item is OurPreviousSuccessfulBatchesTitleView -> OurPreviousBatchesTitleViewHolder.layoutId
                item is OurSuccessfulBatchResponse -> OurSuccessfulBatchViewHolder.layoutId
                item is TBSelectCourseCategoryTitle -> CourseCategoryTitleViewHolder.getLayoutResId()
                item is TargetSuperGroup -> SuperGroupLoopingViewHolder.getLayoutRes()
                // Both lesson item classes share one horizontal list holder, which receives the
                // raw item in bindItems.
                item is LessonItem || item is LessonsModel.Data -> HorizontalListViewHolder.layoutRes
                item is SectionLabelName -> SectionLabelViewHolder.layoutRes
                item is StudentTestimonialsList -> SelectionsListViewHolder.layoutId
                item is EducatorsInfoList -> EducatorsListViewHolder.getLayoutId()
                item is ViewAllSuggestedCourses -> ViewAllSuggestedCoursesViewHolder.layoutRes
                item is ClassesList -> CustomGroupsViewHolder.layoutId
                // A plain String reuses the category title layout; onBindViewHolder then calls
                // bindTitle instead of bindItem.
                item is String -> CourseCategoryTitleViewHolder.getLayoutResId()
                // Scholarship items use layout resources directly as view types, matched by the
                // same R.layout constants in onCreateViewHolder.
                item is ScholarshipTest -> R.layout.tb_select_scholarship_test_parent
                item is TbSelectScholarshipTestHeading -> R.layout.tb_select_scholarship_test_heading
                else -> 0
            }
        } else {
            0
        }
    }

    /**
     * Dispatches on the holder class, not the view type. Each cast relies on getItemViewType
     * having mapped this item to this holder, and an item of another class throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is OurPreviousBatchesTitleViewHolder -> {
                holder.bind(item as OurPreviousSuccessfulBatchesTitleView)
            }
            holder is OurSuccessfulBatchViewHolder -> {
                holder.bind(item as OurSuccessfulBatchResponse)
            }
            holder is SuggestedCourseViewHolder -> {
                holder.bind(item as Course)
            }
            holder is SuggestedProgramViewHolder -> {
                holder.bind(item as Program, showPrograms)
            }
            holder is ProgramParentViewHolder -> {
                holder.bind(item as ProgramCardParent, fromScreen)
            }
            holder is CourseCategoryTitleViewHolder -> {
                // This holder serves both TBSelectCourseCategoryTitle and String items, so the
                // item's class picks the bind method.
                if (item is TBSelectCourseCategoryTitle) holder.bindItem(item) else holder.bindTitle(item as String)
            }
            holder is SuperGroupLoopingViewHolder -> {
                // The callback forwards each banner and its extras, together with this item, to
                // postBannerPosition; with a null listener they are dropped.
                holder.bind(item as TargetSuperGroup) { banner, readabilityExtras ->
                    getListener()?.postBannerPosition(item as TargetSuperGroup, banner, readabilityExtras)
                }
            }
            holder is HorizontalListViewHolder -> {
                // Records this holder before binding, so forwardLesson reaches the lesson list
                // bound last.
                boundLessonHolder = holder
                holder.bindItems(item, scrollListening = true)
            }
            holder is SectionLabelViewHolder -> {
                holder.bind(item as SectionLabelName)
            }
            holder is SelectionsListViewHolder -> {
                (item as? StudentTestimonialsList)?.let {
                    // The as? cast skips binding for other item types. The inner list is then cast
                    // to ArrayList, which throws if it is another List implementation.
                    holder.bindTestimonials(it.studentTestimonials as ArrayList<Any>)
                }
            }
            holder is EducatorsListViewHolder -> {
                (item as? EducatorsInfoList)?.let {
                    holder.bindEducators(it.educatorsInfo as ArrayList<Any>)
                }
            }
            holder is ViewAllSuggestedCoursesViewHolder -> {
                // With a null listener, this holder stays unbound.
                listener?.let {
                    holder.bind(it, item as ViewAllSuggestedCourses)
                }
            }
            holder is CustomGroupsViewHolder -> {
                (item as? ClassesList)?.let {
                    // The classes list must be an ArrayList for this cast to succeed.
                    holder.bind(it.classesList as ArrayList<Classe>)
                }
            }
            holder is ScholarshipTestViewHolder -> {
                holder.bind(item as ScholarshipTest)
            }
            holder is TbSelectScholarshipTestHeadingViewHolder -> {
                holder.bind(item as TbSelectScholarshipTestHeading)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context, while several holders built through create() also
        // receive the adapter's context.
        val inflater = LayoutInflater.from(parent.context)
        // Each branch key is the view type that getItemViewType returns for the matching item
        // class. A type with no branch, such as 0, leaves null and makes the !! throw.
        return when (viewType) {
            OurPreviousBatchesTitleViewHolder.layoutId -> {
                // Data-binding holders are inflated with attachToRoot set to false, because
                // RecyclerView attaches item views itself.
                OurPreviousBatchesTitleViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_our_previous_successful_batches_title_section,
                        parent, false
                    )
                )
            }
            OurSuccessfulBatchViewHolder.layoutId -> {
                OurSuccessfulBatchViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_our_previous_successful_batches,
                        parent, false
                    ), fromScreen
                )
            }
            SuggestedCourseViewHolder.layoutRes -> {
                SuggestedCourseViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_suggested_course,
                        parent, false
                    ), fragmentManager, fromScreen
                )
            }
            SuggestedProgramViewHolder.layoutId -> SuggestedProgramViewHolder.create(
                inflater,
                parent,
                fromScreen
            )
            ProgramParentViewHolder.layoutId -> ProgramParentViewHolder.create(
                inflater,
                parent,
                fragmentManager,
                fromScreen
            )
            CourseCategoryTitleViewHolder.getLayoutResId() -> {
                CourseCategoryTitleViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.tb_select_course_category_title,
                        parent, false
                    )
                )
            }
            SuperGroupLoopingViewHolder.getLayoutRes() -> {
                SuperGroupLoopingViewHolder.create(inflater, parent)
            }
            HorizontalListViewHolder.layoutRes -> {
                // The listener must be non-null here. The adapter's lifecycle is handed only to
                // this holder.
                HorizontalListViewHolder.create(context, inflater, parent, listener!!, null, lifecycle)
            }
            SectionLabelViewHolder.layoutRes -> {
                SectionLabelViewHolder.create(context, inflater, parent)
            }
            SelectionsListViewHolder.layoutId -> {
                SelectionsListViewHolder.create(context, inflater, parent)
            }
            EducatorsListViewHolder.getLayoutId() -> {
                EducatorsListViewHolder.create(context, inflater, parent)
            }
            ViewAllSuggestedCoursesViewHolder.layoutRes -> {
                ViewAllSuggestedCoursesViewHolder.create(inflater, parent)
            }
            // These branches match the R.layout values that getItemViewType returns for
            // ScholarshipTest and TbSelectScholarshipTestHeading.
            R.layout.tb_select_scholarship_test_parent -> {
                ScholarshipTestViewHolder.create(inflater, parent)
            }
            R.layout.tb_select_scholarship_test_heading -> {
                TbSelectScholarshipTestHeadingViewHolder.create(inflater, parent)
            }
            CustomGroupsViewHolder.layoutId -> {
                CustomGroupsViewHolder.create(context, inflater, parent, fromScreen)
            }
            else -> null
        }!!
    }

}
