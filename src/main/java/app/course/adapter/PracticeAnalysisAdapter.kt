/*
 * Shows practice-analysis cards, course items, schedule entries, a rating card and demo modules in
 * one RecyclerView. getItemViewType maps each item's class to a layout resource id, and for most
 * course items its isActive flag takes part in that choice; the rating card maps to the fixed
 * value 1. onCreateViewHolder turns that number back into a binding and a view holder.
 * onBindViewHolder then dispatches on the holder's class and again on the item's class. The three
 * methods must agree on item class, view type and holder class, or a cast fails. ListAdapter
 * supplies the items and diffs them with XDiffCallback.
 */
package app.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.analysis.AnalysisHeaderViewHolder
import app.course.analysis.AnalysisStatsViewHolder
import app.course.analysis.AnalysisYourAnswersViewHolder
import databinding.DoubtClassActiveBinding2
import app.course.databinding.DoubtClassInactiveBinding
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
import app.course.holders.VelviRaViewHolder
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
import app.databinding3.RatingBinding
import app.databinding5.AnalysisHeaderBinding
import app.databinding5.AnalysisStatsBinding
import app.databinding5.AnalysisYourAnswersBinding
import app.databinding5.PostNoteBinding
import app.databinding5.SectionTitleBinding
import ui.holder.OptionViewHolder
import app.question.html.ItemClickListener
import app.rating.RatingItemClickListener
import app.scoring.SimpleQuestionScore
import app.search.adapters.SectionTitleViewHolder
import app.xlist.XDiffCallback
import cytano.CytaNoViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.ui.R

/**
 * context is handed to the analysis and section title holders when they are created. viewModel
 * goes to most bind calls. ratingItemClickListener goes to the rating card holder.
 */
class PracticeAnalysisAdapter(
    private val context: Context,
    private val viewModel: CytaNoViewModel,
    private val clickListener: ItemClickListener?,
    private val cytaNoResponses: CytaNoResponses,
    private val ratingItemClickListener: RatingItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(XDiffCallback()) {

    companion object {}

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can pass the same
     * number straight to the inflater. RecyclerView reuses a holder only for rows with the same
     * view type, so rows of different layouts never share holders.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Kotlin checks the branches of this when in order and takes the first match. An item that
        // fits several branches therefore gets the earliest one.
        val viewType = when (val item = getItem(position)) {
            is CytaNoAnalysisHeaderViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_header
            }
            is CytaNoAnalysisYourAnswersViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers
            }
            is CytaNoAnalysisStatsViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats
            }
            is SectionTitleViewType -> {
                com.dornerio.tbapp.R.layout.item_section_title
            }
            is NotesItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes
            }
            is QuizItemViewType ->{
                // isActive picks between two layouts and, through them, two holder classes. A quiz
                // with isActive true gets quiz_active and QuizItemViewHolder; with false it gets
                // quiz_inactive and QuizViewHolder. The same split is repeated for tests, live
                // classes, doubt classes, video lessons and practice modules.
                if (item.isActive){
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active
                }else{
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive
                }
            }
            is TestItemViewType -> {
                if (item.isActive) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive
                }
            }
            is LiveClassItemViewType -> {
                if (item.isActive) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive
                }
            }
            is DoubtClassItemViewType -> {
                if (item.isActive) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                if (item.isActive) {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active
                } else {
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is SectionItemViewType -> {
                com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
            }
            is SelvoLiaSchedulePostNoteItem -> {
                com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
            }

            is PracticeModuleItemViewType -> {
                if(item.isActive){
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active
                } else{
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive
                }
            }
            // rating card uses a fixed view type instead of a layout id
            is SimpleQuestionScore -> {
                // The early return skips the shared return at the end. App layout ids are large
                // generated resource numbers, so 1 cannot clash with them. onCreateViewHolder
                // checks for this exact value to build the rating holder.
                return 1
            }
            is SectionTitleViewType2 -> {
                // Two section title types sit side by side. SectionTitleViewType uses
                // item_section_title and the search package's SectionTitleViewHolder.
                // SectionTitleViewType2 uses exam_item_section_title and
                // app.course.ui.SectionTitleViewHolder, which is also the layout the spacing
                // decoration in this package matches.
                R.layout.exam_item_section_title
            }
            is VelviRaResponse -> {
                com.dornerio.tbapp.select.R.layout.item_demo_module
            }
            else -> R.layout.x_item_one
        }
        // Item classes not listed above map to x_item_one. onCreateViewHolder has no branch for
        // that id, so such an item reaches the !! at its end with a null holder.
        return viewType
    }

    /**
     * Binding runs in two stages for a position. First, a when on the holder's class handles
     * analysis cards, section titles, the rating card and demo modules. Then an if-chain on the
     * item's class handles course and schedule items. That chain casts the holder to the class
     * onCreateViewHolder builds for the item's view type. A mismatch between the three methods
     * therefore shows up here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item: Any = getItem(position)
        when (holder) {
            is AnalysisHeaderViewHolder -> holder.bind(viewModel,item as CytaNoAnalysisHeaderViewType)
            is AnalysisYourAnswersViewHolder -> holder.bind(viewModel, item as CytaNoAnalysisYourAnswersViewType)
            is AnalysisStatsViewHolder -> holder.bind(viewModel, item as CytaNoAnalysisStatsViewType)
            is SectionTitleViewHolder -> {
                holder.bind(item as SectionTitleViewType)
            }
            is OptionViewHolder -> {
                // The SimpleQuestionScore item is not passed on. The card gets only the click
                // listener and the practice_rating string resource id.
                holder.bind(ratingItemClickListener, com.dornerio.tbapp.resource_module.R.string.practice_rating)
            }
            is app.course.ui.SectionTitleViewHolder -> {
                holder.bind(item as SectionTitleViewType2)
            }
            is VelviRaViewHolder -> holder.bind(item as VelviRaResponse)
            else -> Unit
        }
        if(item is NotesItemViewType){
            // Notes have a single layout in getItemViewType, so no isActive check is needed before
            // the cast.
            val viewHolder = holder as NotesItemViewHolder
            viewHolder.bind(viewModel,item)
        }else if(item is QuizItemViewType){
            // This isActive test mirrors getItemViewType. The cast holds only while the flag has
            // the value it had when the view type was computed for this position. If the flag
            // changes on the same object without a new view type being computed, the holder class
            // no longer matches.
            if (item.isActive){
                val viewHolder = holder as QuizItemViewHolder
                viewHolder.bindQuizItem(viewModel,item)
            }else{
                val viewHolder = holder as QuizViewHolder
                viewHolder.bind(viewModel,item)
            }
        }else if(item is TestItemViewType){
            if (item.isActive){
                val viewHolder = holder as TestItemViewHolder
                viewHolder.bind(viewModel,item as TestItemViewType)
            }else{
                val viewHolder = holder as TestItemViewHolder2
                viewHolder.bind(viewModel,item as TestItemViewType)
            }
        }else if(item is LiveClassItemViewType){
            if (item.isActive){
                val viewHolder = holder as LiveClassViewHolder2
                viewHolder.bind(viewModel,item,null)
            }else{
                val viewHolder = holder as InactiveLiveClassViewHolder
                viewHolder.bind(viewModel,item)
            }
        }else if(item is DoubtClassItemViewType){
            if (item.isActive){
                val viewHolder = holder as DoubtClassViewHolder2
                viewHolder.bind(viewModel,item,null)

            }else{
                val viewHolder = holder as DoubtClassInactiveViewHolder
                viewHolder.bind(viewModel,item)
            }
        }else if(item is VideoLessonItemViewType){
            if (item.isActive){
                val viewHolder = holder as VideoLessonViewHolder2
                viewHolder.bindVideoLesson(viewModel,item,null)
            }else{
                val viewHolder = holder as VideoLessonViewHolder
                viewHolder.bind(viewModel,item)
            }
        }else if(item is SectionItemViewType){
            // A SectionItemViewType is bound as SelvoLiaScheduleItem, with an empty string
            // as the second argument. The cast throws if the item is not also that type.
            val viewHolder = holder as SelvoLiaScheduleActiveViewHolder
            viewHolder.bind(item as SelvoLiaScheduleItem, "")
        }else if(item is SelvoLiaSchedulePostNoteItem){
            val viewHolder = holder as SelvoLiaSchedulePostNoteViewHolder
            viewHolder.bind(item)
        }else if(item is PracticeModuleItemViewType){
            if (item.isActive){
                val viewHolder = holder as PracticeModuleSeenViewHolder
                viewHolder.bind(viewModel,item)
            }else{
                val viewHolder = holder as PracticeModuleViewHolder
                viewHolder.bind(viewModel,item)
            }
        }
    }

    /**
     * Turns a view type back into an inflated binding and a holder. Two if-chains run one after
     * the other, and they compare against different layouts, so at most one branch assigns holder.
     * A view type with no branch leaves holder null, and the !! at the end throws a
     * NullPointerException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_header) {
            // Passing viewType as the layout id works because getItemViewType returns layout ids.
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<AnalysisHeaderBinding>(inflater, viewType, parent, false)
            holder = AnalysisHeaderViewHolder(context,binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers) {
            val binding = DataBindingUtil.inflate<AnalysisYourAnswersBinding>(inflater, viewType, parent, false)
            holder = AnalysisYourAnswersViewHolder(context,binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats) {
            val binding = DataBindingUtil.inflate<AnalysisStatsBinding>(inflater, viewType, parent, false)
            holder = AnalysisStatsViewHolder(context,binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.item_section_title) {
            val binding = DataBindingUtil.inflate<SectionTitleBinding>(
                inflater,
                viewType,
                parent,
                false
            )
            holder = SectionTitleViewHolder(context, binding)
        } else if (viewType == 1) {
            // The rating card's view type is 1, not a layout id, so its binding is inflated
            // through the generated RatingBinding class rather than DataBindingUtil with viewType.
            val binding = RatingBinding.inflate(inflater, parent, false)
            holder = OptionViewHolder(binding)
        }  else if (viewType == com.dornerio.tbapp.select.R.layout.item_demo_module) {
            // The demo module holder builds its own view through its factory, given the inflater,
            // the parent and a fixed label string.
            holder = VelviRaViewHolder.create(inflater, parent, "Practice-Analysis")
        }


        if(viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes){
            val binding = DataBindingUtil.inflate<NotesItemBinding>(
                inflater,viewType,parent,false,
            )
            holder = NotesItemViewHolder(binding)
        }else if(viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active){
            val binding = DataBindingUtil.inflate<QuizActiveBinding>(
                inflater,viewType,parent,false,
            )
            holder = QuizItemViewHolder(binding)
        }else if(viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive){
            val binding = DataBindingUtil.inflate<QuizInactiveBinding>(
                inflater,viewType,parent,false,
            )
            holder = QuizViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active) {
            val binding = DataBindingUtil.inflate<TestActiveBinding>(
                inflater, viewType, parent, false,
            )
            holder = TestItemViewHolder(binding)
        }  else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive) {
            val binding = DataBindingUtil.inflate<TestInactiveBinding2>(
                inflater, viewType, parent, false,
            )
            holder = TestItemViewHolder2(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active) {
            // This branch inflates live_course_active rather than the layout named by viewType.
            // The row's view type id therefore differs from the layout it shows. The requested
            // binding type has to belong to the layout actually inflated, or the generic inflate
            // fails with a cast error.
            val binding = DataBindingUtil.inflate<LiveCourseActiveBinding>(
                inflater, com.dornerio.tbapp.R.layout.live_course_active, parent, false,
            )
            holder = LiveClassViewHolder2(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive) {
            val binding = DataBindingUtil.inflate<IxbeVexInactiveBinding>(
                inflater, viewType, parent, false,
            )
            holder = InactiveLiveClassViewHolder(binding)
        }   else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active) {
            val binding = DataBindingUtil.inflate<DoubtClassActiveBinding2>(
                inflater, viewType, parent, false,
            )
            holder = DoubtClassViewHolder2(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive) {
            val binding = DataBindingUtil.inflate<DoubtClassInactiveBinding>(
                inflater, viewType, parent, false,
            )
            holder = DoubtClassInactiveViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active) {
            val binding = DataBindingUtil.inflate<VideoLessonActiveBinding2>(
                inflater, viewType, parent, false,
            )
            holder = VideoLessonViewHolder2(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive) {
            val binding = DataBindingUtil.inflate<VideoLessonInactiveBinding2>(
                inflater, viewType, parent, false,
            )
            holder = VideoLessonViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item) {
            // The schedule holder takes the base ViewDataBinding, so no generated binding class is
            // named for this layout.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, viewType, parent, false,
            )
            holder = SelvoLiaScheduleActiveViewHolder(binding)
        }  else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item) {
            val binding = DataBindingUtil.inflate<PostNoteBinding>(
                inflater, viewType, parent, false,
            )
            holder = SelvoLiaSchedulePostNoteViewHolder(binding)
        }  else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active) {
            val binding = DataBindingUtil.inflate<PracticeModuleActiveBinding>(
                inflater, viewType, parent, false,
            )
            holder = PracticeModuleSeenViewHolder(binding)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive) {
            val binding = DataBindingUtil.inflate<PracticeModuleInactiveBinding>(
                inflater, viewType, parent, false
            )
            holder = PracticeModuleViewHolder(binding)
        } else if (viewType == R.layout.exam_item_section_title) {
            // The exam section title holder creates its own view through its factory, using the
            // adapter's context rather than the parent's.
            holder =
                app.course.ui.SectionTitleViewHolder.create(context = context, inflater, parent)
        }
        return holder!!
    }

}
