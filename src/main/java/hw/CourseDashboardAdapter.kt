/*
 * Shows a mixed list of course-page items in a RecyclerView, picking one row layout and view
 * holder for each item class. getItemViewType maps each item to a layout resource id,
 * onCreateViewHolder turns that same id back into a holder, and onBindViewHolder casts the item at
 * the position to the type its holder expects. The three methods must stay in step, so a class
 * added to one needs matching branches in the other two. Lists arrive through
 * ListAdapter.submitList, and because the diff callback never reports two items as the same, each
 * new list is diffed as a removal and reinsertion of every row.
 */
package hw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import app.course.holders.CourseTitleViewHolder
import app.course.holders.CalveDexPointerViewHolder
import app.course.holders.StudentReviewsViewHolder
import app.landing.SyriLinSharedViewModel
import app.calvedex.curriculum.CalveDexCurriculumViewHolder
import app.syrilin.viewholders.CurriculumViewHolder
import app.syrilin.viewholders.SyriLinFacultiesViewHolder
import app.syrilin.viewholders.SyriLinPitchesViewHolder
import com.dornerio.tbapp.models.course.lesson.LessonIncompletedEntityViewMoreItemViewType
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.select.R
import masterclass.ButtonViewHolder
import masterclass.CalveDexIvViewHolder
import lesson.ui.LessonsExploreViewModel
import lessons.skipped.CompletedLessonViewHolder
import lessons.skipped.QuizViewHolder
import lessons.skipped.SkippedButtonViewHolder
import lessons.skipped.SkippedImageViewHolder
import lessons.skipped.SkippedNotesViewHolder
import lessons.skipped.SkippedPracticeViewHolder
import lessons.skipped.SkippedSimilarCourseViewHolder
import lessons.skipped.SkippedTextViewHolder
import lessons.skipped.SkippedViewMoreViewHolder
import lessons.skipped.TestViewHolder
import lessons.skipped.VideoLessonViewHolder

/**
 * The constructor values are handed to the holders. Most holder factories receive context.
 * viewModel goes to the lesson, practice, quiz, notes, test and view-more rows, and viewListener
 * goes to the styleable rows. imageLoader goes to the pitch, faculty and curriculum rows, and
 * courseId goes only to the curriculum download row.
 */
class CourseDashboardAdapter (private val context: Context,
                              private var viewModel: WeltaRioListener,
                              private var viewListener: LessonsExploreViewModel? = null,
                              private val imageLoader: SyriLinSharedViewModel? = null,
                              private val courseId: String):
        ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysChangedDiffCallback()) {

    /**
     * Made public so callers outside the adapter can read the item at a position in the list last
     * submitted. The position must be within the current list size.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The view type is the row's layout resource id. For a ButtonModel, the value returned
        // here is ButtonViewHolder.factory.layoutRes, which the first branch of onCreateViewHolder
        // matches. Branches are tried in order, so an item that is an instance of more than one
        // listed class takes the first. Classes that are not listed get 0.
        return when (val item = getItem(position)) {
            is ButtonModel -> ButtonViewHolder.factory.layoutRes
            is CalveDexIVModel -> CalveDexIvViewHolder.factory.layoutRes
            is CalveDexCourseTitleInfo -> R.layout.skill_academy_header_component
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is CalveDexCurriculumData -> R.layout.skill_academy_download_curiculum
            is VideoLessonItemViewType -> VideoLessonViewHolder.factory.layoutRes
            is PracticeModuleItemViewType -> SkippedPracticeViewHolder.factory.layoutRes
            is QuizItemViewType -> QuizViewHolder.factory.layoutRes
            is NotesItemViewType -> SkippedNotesViewHolder.factory.layoutRes
            is TestItemViewType -> TestViewHolder.factory.layoutRes
            is LessonIncompletedEntityViewMoreItemViewType -> SkippedViewMoreViewHolder.factory.layoutRes
            is StyleableViewModel -> {
                // StyleableViewModel items choose their holder by the view field rather than by
                // class. TEXT_VIEW, MATERIAL_BUTTON, CARD_VIEW and IMAGE_VIEW each map to a
                // layout, and any other UiType falls back to 0, which onCreateViewHolder has no
                // branch for.
                when (item.view) {
                    UiType.TEXT_VIEW -> SkippedTextViewHolder.factory.layoutRes
                    UiType.MATERIAL_BUTTON -> SkippedButtonViewHolder.factory.layoutRes
                    UiType.CARD_VIEW -> SkippedSimilarCourseViewHolder.factory.layoutRes
                    UiType.IMAGE_VIEW -> SkippedImageViewHolder.factory.layoutRes
                    else -> 0
                }
            }
            is LessonCompleted -> CompletedLessonViewHolder.factory.layoutRes
            is CourseStudentReviews -> StudentReviewsViewHolder.getLayoutRes()
            is SyriLinFacultyListItem -> SyriLinFacultiesViewHolder.layoutId
            is SyriLinPitchesItem -> SyriLinPitchesViewHolder.getLayoutId()
            is SuperCurriculumItem -> CurriculumViewHolder.getLayoutRes()
            else -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class. Each cast assumes the item at this position is the
        // class whose layout id produced that holder in getItemViewType; if the two disagree, the
        // cast throws ClassCastException. Holders with no branch here are left unbound.
        when (holder) {
            is ButtonViewHolder -> holder.bind(getItem(position) as ButtonModel)
            is CourseTitleViewHolder -> holder.bind(getItem(position) as CalveDexCourseTitleInfo)
            is CalveDexPointerViewHolder -> holder.bind(getItem(position) as CalveDexDetailPointerData)
            is CalveDexCurriculumViewHolder -> holder.bindCurriculum(
                    getItem(position) as CalveDexCurriculumData,
                    courseId, "", true
            )
            is VideoLessonViewHolder -> holder.bind(viewModel, getItem(position) as VideoLessonItemViewType)
            is SkippedPracticeViewHolder -> holder.bind(viewModel, getItem(position) as PracticeModuleItemViewType)
            is QuizViewHolder -> holder.bind(viewModel, getItem(position) as QuizItemViewType)
            is SkippedNotesViewHolder -> holder.bind(viewModel, getItem(position) as NotesItemViewType)
            is TestViewHolder -> holder.bind(viewModel, getItem(position) as TestItemViewType)
            is SkippedViewMoreViewHolder -> holder.bindClickListener(viewModel)
            is SkippedTextViewHolder -> holder.bind(getItem(position) as StyleableViewModel)
            is SkippedButtonViewHolder -> holder.bind(getItem(position) as StyleableViewModel)
            is StudentReviewsViewHolder -> {
                // The is-check guarantees the cast on the next line passes. The list inside is
                // then cast to ArrayList<Any>, which succeeds only if the stored list object
                // really is an ArrayList.
                if (getItem(position) is CourseStudentReviews) {
                    val model = getItem(position) as CourseStudentReviews
                    holder.bindReviews(model.list as ArrayList<Any>)
                }
            }
            is SyriLinPitchesViewHolder -> {
                // No CalveDexIvViewHolder branch exists here, so rows of that type are created
                // but never bound.
                val model = getItem(position) as SyriLinPitchesItem
                // The flag is set on the item object taken from the adapter's list, so it stays
                // false on that object after this bind.
                model.showJoinButton = false
                // imageLoader defaults to null in the constructor. Binding a pitch, faculty or
                // curriculum row on an adapter built without it throws NullPointerException here
                // or in the two branches below.
                holder.bind(model, imageLoader!!)
            }
            is SyriLinFacultiesViewHolder -> {
                val model = getItem(position) as SyriLinFacultyListItem
                holder.bind(model, imageLoader!!, true)
            }
            is CurriculumViewHolder -> {
                val model = getItem(position) as SuperCurriculumItem
                holder.bindCurriculum(model,imageLoader!!, true)
            }
            is SkippedSimilarCourseViewHolder -> holder.bind(getItem(position) as StyleableViewModel)
            is SkippedImageViewHolder -> holder.bind(getItem(position) as StyleableViewModel)
            is CompletedLessonViewHolder -> holder.bind(getItem(position) as LessonCompleted)
        }
    }

    /**
     * Receives the viewType computed by getItemViewType, which is a layout id. The inflater uses
     * the parent's context, while most factories also receive the adapter's constructor context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when compares viewType against each holder's layout id in order, so if two holders
        // shared one id, the earlier branch would win. An id with no branch, such as the 0
        // returned for unmapped items, yields null, and the trailing !! then throws
        // NullPointerException.
        return when (viewType) {
            ButtonViewHolder.factory.layoutRes -> ButtonViewHolder.factory.create(inflater, parent)
            CalveDexIvViewHolder.factory.layoutRes -> CalveDexIvViewHolder.factory.create(inflater, parent)
            R.layout.skill_academy_header_component -> CourseTitleViewHolder.create(inflater, parent)
            R.layout.skill_academy_course_pointer_parent -> CalveDexPointerViewHolder.create(inflater, parent)
            R.layout.skill_academy_download_curiculum -> CalveDexCurriculumViewHolder.create(inflater, parent)
            VideoLessonViewHolder.factory.layoutRes -> VideoLessonViewHolder.factory.create(context, inflater, parent)
            SkippedPracticeViewHolder.factory.layoutRes -> SkippedPracticeViewHolder.factory.create(context, inflater, parent)
            QuizViewHolder.factory.layoutRes -> QuizViewHolder.factory.create(context, inflater, parent)
            SkippedNotesViewHolder.factory.layoutRes -> SkippedNotesViewHolder.factory.create(context, inflater, parent)
            TestViewHolder.factory.layoutRes -> TestViewHolder.factory.create(context, inflater, parent)
            SkippedViewMoreViewHolder.factory.layoutRes -> SkippedViewMoreViewHolder.factory.create(context, inflater, parent)
            // The styleable holders receive viewListener, which is null when the adapter was built
            // without it.
            SkippedTextViewHolder.factory.layoutRes -> SkippedTextViewHolder.factory.create(context, inflater, parent, viewListener)
            SkippedButtonViewHolder.factory.layoutRes -> SkippedButtonViewHolder.factory.create(context, inflater, parent, viewListener)
            StudentReviewsViewHolder.getLayoutRes() -> StudentReviewsViewHolder.create(context, inflater, parent, "")
            SkippedSimilarCourseViewHolder.factory.layoutRes -> SkippedSimilarCourseViewHolder.factory.create(context, inflater, parent, viewListener)
            SkippedImageViewHolder.factory.layoutRes -> SkippedImageViewHolder.factory.create(context, inflater, parent, viewListener)
            CompletedLessonViewHolder.factory.layoutRes -> CompletedLessonViewHolder.factory.create(context, inflater, parent)
            SyriLinPitchesViewHolder.getLayoutId() -> SyriLinPitchesViewHolder.create(inflater, parent)
            SyriLinFacultiesViewHolder.layoutId -> SyriLinFacultiesViewHolder.create(inflater, parent)
            CurriculumViewHolder.getLayoutRes() -> CurriculumViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
