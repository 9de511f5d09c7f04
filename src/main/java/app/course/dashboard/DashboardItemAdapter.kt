/*
 * Shows one RecyclerView list that mixes titles, headings, program cards, live coaching cards,
 * feature lists and purchased-course module items. getItemViewType turns each item into a layout
 * resource ID; for most module types it picks an active or inactive layout from the item's
 * isActive flag. onCreateViewHolder turns that ID back into a holder, and onBindViewHolder casts
 * the holder and item and binds them. The three methods must agree. For every item, the holder
 * built for its view type must be the class that onBindViewHolder casts it to, or binding throws
 * ClassCastException. Lists are diffed with ProgramCardDiffCallback.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.coaching.adapters.WhyCalveDexTitleViewHolder
import databinding.DoubtClassActiveBinding2
import app.course.databinding.DoubtClassInactiveBinding
import databinding.LessonsItemBinding
import databinding.LiveCourseActiveBinding
import app.course.databinding.IxbeVexInactiveBinding
import databinding.NotesItemBinding
import databinding.PracticeModuleActiveBinding
import databinding.PracticeModuleInactiveBinding
import app.course.databinding.QuizActiveBinding
import databinding.QuizInactiveBinding
import databinding.TestActiveBinding
import app.course.databinding.TestInactiveBinding2
import app.course.databinding.VideoLessonActiveBinding2
import databinding.VideoLessonInactiveBinding2
import app.course.ui.DoubtClassInactiveViewHolder
import app.course.ui.DoubtClassViewHolder2
import app.course.ui.InactiveLiveClassViewHolder
import app.course.ui.LiveClassViewHolder2
import app.course.ui.NotesItemViewHolder
import app.course.ui.PracticeModuleSeenViewHolder
import app.course.ui.PracticeModuleViewHolder
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.TestItemViewHolder2
import app.course.ui.VideoLessonViewHolder
import app.course.ui.VideoLessonViewHolder2
import app.select.holders.CalveDexHeadingViewHolder
import app.select.holders.ProgramCourseCardViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.calvedex.adapters.SkillLandingScreenTitleViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import app.select.viewmodels.TestBookSelectViewModel
import course.lesson.viewholder.LessonItemViewHolder
import app.course.ui.CourseModuleActionListener

/**
 * Items are typed Any, so each list mixes model classes freely and the diff callback decides
 * identity. Every module holder's bind gets the view model, and the view model also handles clicks
 * on live coaching cards. videoDownloadListener reaches only the active live class, doubt class
 * and video lesson holders. fragmentManager reaches only the unique feature holder.
 */
class DashboardItemAdapter(private val viewModel: TestBookSelectViewModel, private val fragmentManager: FragmentManager, private val videoDownloadListener: CourseModuleActionListener) : ListAdapter<Any, RecyclerView.ViewHolder>(ProgramCardDiffCallback()) {


    /**
     * View types are layout resource IDs rather than small indexes, so onCreateViewHolder compares
     * against the same constants. The when checks branches in order and the first matching class
     * wins.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // An item of any unlisted class gets 0. Android resource IDs are never 0, so 0 matches no
        // R.layout branch in onCreateViewHolder. Unless a shared holder's own constant is 0, such
        // an item gets an EmptyItemViewHolder.
        return when {
            item is WhyCalveDexTitle -> WhyCalveDexTitleViewHolder.getLayoutRes()
            item is SkillLandingScreenTitle -> SkillLandingScreenTitleViewHolder.layoutId
            item is NewProgramCardList -> ProgramCourseCardViewHolder.layoutRes
            item is LiveCoachingCardData -> LiveCoachingCardViewHolder.LAYOUT_RES_ID
            item is TBSelectUniqueFeaturesData -> UniqueFeatureParentViewHolder.layoutRes
            item is CalveDexHeading -> CalveDexHeadingViewHolder.layoutId
            item is NotesItemViewType -> R.layout.purchased_course_item_notes
            // For these module types, isActive chooses the layout. An item whose isActive flips
            // between submitted lists therefore gets a new view type and a different holder class,
            // not a rebind of the old one.
            item is QuizItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_quiz_active
                else
                    R.layout.purchased_course_item_quiz_inactive
            }
            item is TestItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_test_active
                else
                    R.layout.purchased_course_item_test_inactive
            }
            item is LiveClassItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_live_course_active
                else
                    R.layout.purchased_course_item_live_course_inactive
            }
            item is DoubtClassItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_doubt_class_active
                else
                    R.layout.purchased_course_item_doubt_class_inactive
            }
            item is VideoLessonItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_video_lesson_active
                else
                    R.layout.purchased_course_item_video_lesson_inactive
            }
            item is PracticeModuleItemViewType -> {
                if (item.isActive)
                    R.layout.purchased_course_item_practice_module_active
                else
                    R.layout.purchased_course_item_practice_module_inactive
            }
            // Lessons have a single layout with no active/inactive split, so the bind below casts
            // without checking a flag.
            item is LessonItemViewType ->
                R.layout.purchased_course_lessons_item
            else -> 0

        }
    }

    /**
     * Binding takes two passes over the same position. The first matches the shared holders by
     * holder class, and the second matches module items by item class. Each pass trusts that the
     * view type derived from this item produced the holder, which is why the casts hold. An
     * unlisted item ends up in an EmptyItemViewHolder, matches neither pass and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Shared view holders are dispatched by holder type, course module items by item type
        when (holder) {
            is WhyCalveDexTitleViewHolder -> {
                // This cast holds only while WhyCalveDexTitleViewHolder is created for
                // WhyCalveDexTitle items alone. A new item class mapped to the same layout
                // constant would fail here.
                holder.bind(item as WhyCalveDexTitle, true)
            }
            is SkillLandingScreenTitleViewHolder -> {
                holder.bind(item as SkillLandingScreenTitle)
            }
            is ProgramCourseCardViewHolder -> {
                holder.bind(item as NewProgramCardList, true, "Career Program")
            }
            is LiveCoachingCardViewHolder -> {
                holder.bind(item as LiveCoachingCardData)
            }
            is UniqueFeatureParentViewHolder -> {
                holder.bind(item as TBSelectUniqueFeaturesData, true)
            }
            is CalveDexHeadingViewHolder -> {
                // Unlike the other shared holders, this holder gets the item uncast, so it accepts
                // whatever item is at this position.
                holder.bind(item, true)
            }

        }
        // Module items are dispatched on the item rather than the holder, because inactive and
        // active variants of one item class need different holder classes.
        when (item) {
            is NotesItemViewType -> {
                (holder as NotesItemViewHolder).bind(viewModel, item)
            }
            is QuizItemViewType -> {
                // isActive is read again at bind time and must give the same answer as in
                // getItemViewType. If it disagrees, the cast meets the other variant's holder and
                // throws.
                if (item.isActive) {
                    (holder as QuizItemViewHolder).bindQuizItem(viewModel, item)
                } else {
                    (holder as QuizViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                if (item.isActive) {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                } else {
                    (holder as TestItemViewHolder2).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                // Active live classes, doubt classes and video lessons also receive
                // videoDownloadListener. Their inactive counterparts are bound with the view model
                // only.
                if (item.isActive) {
                    (holder as LiveClassViewHolder2).bind(viewModel, item,videoDownloadListener)
                } else {
                    (holder as InactiveLiveClassViewHolder).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                if (item.isActive) {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item,videoDownloadListener)
                } else {
                    (holder as DoubtClassInactiveViewHolder).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                if (item.isActive) {
                    (holder as VideoLessonViewHolder2).bindVideoLesson(viewModel, item,videoDownloadListener)
                } else {
                    (holder as VideoLessonViewHolder).bind(viewModel, item)
                }
            }
            is PracticeModuleItemViewType -> {
                // Here the active layout goes to PracticeModuleSeenViewHolder and the inactive one
                // to PracticeModuleViewHolder, matching the pairing in onCreateViewHolder.
                if (item.isActive) {
                    (holder as PracticeModuleSeenViewHolder).bind(viewModel, item)
                } else {
                    (holder as PracticeModuleViewHolder).bind(viewModel, item)
                }
            }
            is LessonItemViewType -> (holder as LessonItemViewHolder).bind(viewModel, lessonItemViewType = item,viewModel)
        }
    }
    

    /**
     * Inverts getItemViewType. Each branch compares against the same constant that getItemViewType
     * returned for one item class or variant. Any value not listed, including 0, yields an
     * EmptyItemViewHolder so the list never lacks a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemViewType = viewType
        return when {
            // Shared holders build themselves through their own create functions, each taking the
            // inflater and parent plus whatever extra arguments it needs.
            itemViewType == WhyCalveDexTitleViewHolder.getLayoutRes() ->
                WhyCalveDexTitleViewHolder.create(inflater, parent)
            itemViewType == SkillLandingScreenTitleViewHolder.layoutId ->
                SkillLandingScreenTitleViewHolder.create(inflater, parent)
            itemViewType == ProgramCourseCardViewHolder.layoutRes ->
                ProgramCourseCardViewHolder.create(inflater, parent, "")
            itemViewType == LiveCoachingCardViewHolder.LAYOUT_RES_ID ->
                LiveCoachingCardViewHolder.create(inflater, parent, clickListener = viewModel)
            itemViewType == UniqueFeatureParentViewHolder.layoutRes ->
                UniqueFeatureParentViewHolder.create(inflater, parent, fragmentManager)
            itemViewType == CalveDexHeadingViewHolder.layoutId ->
                CalveDexHeadingViewHolder.create(inflater, parent)

            itemViewType == R.layout.purchased_course_item_notes -> {
                // Module holders inflate their data binding here with attachToParent false,
                // because RecyclerView attaches item views itself. The view type doubles as the
                // layout to inflate. Each binding class must therefore match the layout named by
                // its branch.
                val binding = DataBindingUtil.inflate<NotesItemBinding>(inflater, itemViewType, parent, false)
                NotesItemViewHolder(binding)
            }
            // Active quizzes use QuizItemViewHolder and inactive ones use QuizViewHolder.
            // onBindViewHolder calls bindQuizItem on the first and bind on the second.
            itemViewType == R.layout.purchased_course_item_quiz_active -> {
                val binding = DataBindingUtil.inflate<QuizActiveBinding>(inflater, itemViewType, parent, false)
                QuizItemViewHolder(binding)
            }
            itemViewType == R.layout.purchased_course_item_quiz_inactive -> {
                val binding = DataBindingUtil.inflate<QuizInactiveBinding>(inflater, itemViewType, parent, false)
                QuizViewHolder(binding)
            }
            // Active tests get TestItemViewHolder and inactive ones get TestItemViewHolder2, the
            // same pairing the bind casts assume.
            itemViewType == R.layout.purchased_course_item_test_active -> {
                val binding = DataBindingUtil.inflate<TestActiveBinding>(inflater, itemViewType, parent, false)
                TestItemViewHolder(binding)
            }
            itemViewType == R.layout.purchased_course_item_test_inactive -> {
                val binding = DataBindingUtil.inflate<TestInactiveBinding2>(inflater, itemViewType, parent, false)
                TestItemViewHolder2(binding)
            }
            itemViewType == R.layout.purchased_course_item_live_course_active -> {
                val binding = DataBindingUtil.inflate<LiveCourseActiveBinding>(inflater, R.layout.live_course_active, parent, false)
                LiveClassViewHolder2(binding)
            }
            itemViewType == R.layout.purchased_course_item_live_course_inactive -> {
                val binding = DataBindingUtil.inflate<IxbeVexInactiveBinding>(inflater, itemViewType, parent, false)
                InactiveLiveClassViewHolder(binding)
            }
            // Active doubt classes pair with DoubtClassViewHolder2, which is bound with the
            // listener as well as the view model.
            itemViewType == R.layout.purchased_course_item_doubt_class_active -> {
                val binding = DataBindingUtil.inflate<DoubtClassActiveBinding2>(inflater, itemViewType, parent, false)
                DoubtClassViewHolder2(binding)
            }
            itemViewType == R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding = DataBindingUtil.inflate<DoubtClassInactiveBinding>(inflater, itemViewType, parent, false)
                DoubtClassInactiveViewHolder(binding)
            }
            // Active video lessons pair with VideoLessonViewHolder2, bound through
            // bindVideoLesson. Inactive ones pair with VideoLessonViewHolder.
            itemViewType == R.layout.purchased_course_item_video_lesson_active -> {
                val binding = DataBindingUtil.inflate<VideoLessonActiveBinding2>(inflater, itemViewType, parent, false)
                VideoLessonViewHolder2(binding)
            }
            itemViewType == R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding = DataBindingUtil.inflate<VideoLessonInactiveBinding2>(inflater, itemViewType, parent, false)
                VideoLessonViewHolder(binding)
            }
            itemViewType == R.layout.purchased_course_item_practice_module_active -> {
                val binding = DataBindingUtil.inflate<PracticeModuleActiveBinding>(inflater, itemViewType, parent, false)
                PracticeModuleSeenViewHolder(binding)
            }
            itemViewType == R.layout.purchased_course_item_practice_module_inactive -> {
                val binding = DataBindingUtil.inflate<PracticeModuleInactiveBinding>(inflater, itemViewType, parent, false)
                PracticeModuleViewHolder(binding)
            }
            // Lesson items are the last listed type. Anything after this falls to the
            // EmptyItemViewHolder branch.
            itemViewType == R.layout.purchased_course_lessons_item -> {
                val binding = DataBindingUtil.inflate<LessonsItemBinding>(inflater, itemViewType, parent, false)
                LessonItemViewHolder(binding)
            }
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
