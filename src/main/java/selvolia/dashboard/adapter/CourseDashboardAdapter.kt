/*
 * Shows a course dashboard as one RecyclerView list of mixed item models, using ListAdapter with
 * DashboardDiffCallback to diff each submitted list. getItemViewType maps each model class to a
 * layout resource id, and for practice, quiz and test items it also uses their isAttempted flag.
 * onCreateViewHolder turns that same id back into the matching view holder, so the two methods
 * must change together. onBindViewHolder casts the item to the model its holder expects and passes
 * in shared collaborators such as the lessons view model, the download view model and the
 * lifecycle owner. The masterclass series header keeps mutable expand and enrollment state on its
 * model, and a highlight flag dims every other row.
 */
package selvolia.dashboard.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.goal.state.AppPrefs
import app.listeners.StringCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_course.NotesViewHolder
import com.dornerio.tbapp.base_course.PracticeModuleViewHolder
import com.dornerio.tbapp.masterclass.v2.adapter.MasterclassSeriesViewHolder
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import lesson.ui.LessonCompletedViewHolder
import lesson.ui.LessonRatingViewHolder
import lesson.ui.LessonsExploreViewModel2
import lessons2.AutoStartTestViewHolder
import lessons2.CodingItemViewHolder
import lessons2.PracticeAttemptedViewHolder
import lessons2.TestAttemptedViewHolder
import lessons2.VideoLessonViewHolder
import selvolia.dashboard.viewholders.QuizAttemptedViewHolder
import unnamed.QuizItemViewHolder

/**
 * Most constructor values, such as the enrollment flag, the offline and download flags and the
 * course, batch, subject and category ids, are only forwarded into view holder bind calls.
 * fragmentManager is handed to the holders that take one at creation time.
 */
class CourseDashboardAdapter(
    private val context: Context,
    private var viewModel: LessonsExploreViewModel2,
    private var fragmentManager: FragmentManager,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private var isEnrolled: Boolean = false,
    private val isOffline: Boolean = true,
    private var courseId: String? = null,
    private var batchId: String? = null,
    private var subjectId: String? = null,
    private var categoryId: String? = null,
    private var isDownloadEnabled: Boolean = false,
    private val isDalteVia: Boolean = false,
    private val goalId: String? = null,
    private val goalTitle: String? = null,
    private val masterclassId: String? = null,
    private val masterclassName: String? = null,
    private val isDalteViaFuture: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {

    /**
     * Read only in onBindViewHolder, so a row picks up a new value the next time it is bound.
     */
    private var highlighted = false

    fun getViewModel(): LessonsExploreViewModel2 = viewModel

    /**
     * The series header is looked up by class each time, because its position depends on the list
     * that was last submitted.
     */
    private fun refreshSeriesItem() {
        val seriesPosition = currentList.indexOfFirst { it is MasterclassUISeriesDetailsModel }
        if (seriesPosition != -1) {
            notifyItemChanged(seriesPosition)
        }
    }

    /**
     * Builds the callback the series holder invokes with an item id. It posts a join or unjoin
     * request for that id under the series name, and an empty name is sent when seriesName is
     * null.
     */
    private fun createSeriesClickListener(item: MasterclassUISeriesDetailsModel): StringCallback {
        return object : StringCallback {
            override fun onResult(itemID: String) {
                // Clearing isExpanded makes the next toggle in onBindViewHolder expand the series
                // again, because null != true is true.
                item.isExpanded = null
                viewModel.postMasterclassJoinUnjoin(item.seriesName.orEmpty(), itemID, false)
            }
        }
    }

    /**
     * Practice rows are rebound in place without submitting a new list, which picks up any state
     * the holders read from the view model.
     */
    fun refreshPracticeModules() {
        for (index in 0 until itemCount) {
            if (currentList[index] is PracticeModuleItemViewType) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Widens ListAdapter's protected getItem to public, so code outside the adapter can read items
     * by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The returned layout id doubles as the view type, and onCreateViewHolder switches on these
     * same ids.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val obj = getItem(position)

        return when {

            obj is MasterclassUISeriesDetailsModel -> {
                MasterclassSeriesViewHolder.FACTORY.getLayoutId()
            }

            obj is VideoLessonItemViewType -> {
                VideoLessonViewHolder.layout
            }

            obj is PracticeModuleItemViewType -> {
                // An attempted practice item returns straight out of the function with the
                // attempted layout. Otherwise the when branch yields the regular practice layout.
                if (obj.isAttempted) {
                    return PracticeAttemptedViewHolder.layoutId
                }

                PracticeModuleViewHolder.getLayoutId()
            }

            // Quiz and test items pick their attempted or unattempted layout in the same way, so
            // flipping isAttempted changes the holder class a row gets.
            obj is QuizItemViewType -> {
                if (obj.isAttempted) {
                    QuizAttemptedViewHolder.FACTORY.getLayoutId()
                } else {
                    QuizItemViewHolder.getLayoutRes()
                }
            }

            obj is NotesItemViewType -> {
                NotesViewHolder.layoutId
            }

            obj is TestItemViewType -> {
                if (obj.isAttempted){
                    TestAttemptedViewHolder.layoutResId
                }else{
                    AutoStartTestViewHolder.layoutResId
                }
            }

            obj is LessonRatingItem ->{
                LessonRatingViewHolder.getLayoutId()
            }

            obj is LessonCompletedItem ->{
                LessonCompletedViewHolder.getLayoutId()
            }

            obj is CodingDataItemViewType -> {
                CodingItemViewHolder.layoutId
            }
            else -> 0
        }
    }

    /**
     * Writes the enrollment flag onto the series model itself and rebinds only that row, and only
     * when the flag actually differs.
     */
    fun updateSeriesEnrollment(isEnrolled: Boolean) {
        val seriesPosition = currentList.indexOfFirst { it is MasterclassUISeriesDetailsModel }
        if (seriesPosition != -1) {

            val seriesItem = currentList.getOrNull(seriesPosition) as? MasterclassUISeriesDetailsModel
            // Example: the model holds true and isEnrolled is true, so nothing is notified. If
            // isEnrolled is false, the flag is set to false and the row is rebound.
            if (seriesItem == null || seriesItem.isSeriesEnrolledByUser != isEnrolled) {

                seriesItem?.isSeriesEnrolledByUser = isEnrolled
                notifyItemChanged(seriesPosition)
            }
        }
    }

    /**
     * Only the series row is refreshed here. The other rows apply the new overlay when they are
     * next bound.
     */
    fun setHighlighted(value: Boolean) {
        highlighted = value
        refreshSeriesItem()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Captured before the when so that the overlay step below can skip the series header.
        val isMasterclassSeriesHolder = holder is MasterclassSeriesViewHolder
        when (holder) {
            is MasterclassSeriesViewHolder -> {
                holder.bind(
                    item = item as MasterclassUISeriesDetailsModel,
                    listener = object : MasterclassSeriesViewHolder.ExpandToggleListener {
                        override fun onExpandToggle() {
                            val model = item
                            // Toggles a nullable flag: null and false become true, and true
                            // becomes false.
                            model.isExpanded = model.isExpanded != true
                            // Uses bindingAdapterPosition rather than the bound position, because
                            // the row may have moved since it was bound.
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    },
                    isEnrolled, courseId, batchId,
                    callback = createSeriesClickListener(item)
                )
            }

            is VideoLessonViewHolder -> {
                holder.bind(
                    viewModel,
                    item as VideoLessonItemViewType,
                    videoDownloadViewModel,
                    lifecycleOwner,
                    isEnrolled,
                    isOffline, courseId, batchId, subjectId, categoryId, isDownloadEnabled
                )
            }

            is PracticeModuleViewHolder -> {
                holder.bind(
                    viewModel,
                    item as PracticeModuleItemViewType,
                    videoDownloadViewModel,
                    lifecycleOwner
                )
            }

            is QuizItemViewHolder -> {
                holder.bind(
                    viewModel,
                    item as QuizItemViewType,
                    videoDownloadViewModel,
                    lifecycleOwner
                )
            }

            is NotesViewHolder -> {
                holder.bind(viewModel, item as NotesItemViewType, videoDownloadViewModel, lifecycleOwner)
            }

            is AutoStartTestViewHolder -> {
                holder.bind(viewModel, item as TestItemViewType, videoDownloadViewModel, lifecycleOwner)
            }

            is PracticeAttemptedViewHolder -> {
                holder.bind(viewModel, item as PracticeModuleItemViewType, videoDownloadViewModel, lifecycleOwner)
            }

            is QuizAttemptedViewHolder -> {
                holder.bind(viewModel, item as QuizItemViewType)
            }
            is TestAttemptedViewHolder -> {
                holder.bind(viewModel, item as TestItemViewType)
            }
            is LessonRatingViewHolder -> {
                holder.bind(item as LessonRatingItem)
            }
            is LessonCompletedViewHolder -> {
                holder.bind(item as LessonCompletedItem)
            }
            is CodingItemViewHolder -> {
                holder.bind(viewModel, item as CodingDataItemViewType, videoDownloadViewModel, lifecycleOwner)
            }
        }

        // While highlighted, every item except the series header gets a dimming overlay
        if (isMasterclassSeriesHolder.not()) {
            // View.foreground is only available from API 23, so older devices get no dimming.
            if (Build.VERSION.SDK_INT >= 23) {
                holder.itemView.foreground = if (highlighted) {
                    // When AppPrefs.getTheme() returns 1, the dark surface colour is used as the
                    // overlay. Otherwise the grey colour is used. Setting null when the flag is
                    // off removes an overlay left on a recycled view.
                    val fg = if (AppPrefs.getTheme() == 1) R.color.DarkSurfaceAlpha50 else R.color.Grey20Alpha24
                    ContextCompat.getDrawable(context, fg)
                } else {
                    null
                }
            }
        }
    }

    /**
     * type is the layout id chosen in getItemViewType, and each branch must use the same
     * expression as that method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (type) {
            MasterclassSeriesViewHolder.FACTORY.getLayoutId() -> {
                MasterclassSeriesViewHolder.FACTORY.create(
                    context,
                    inflater,
                    parent
                )
            }

            VideoLessonViewHolder.layout -> {
                VideoLessonViewHolder.create(
                    context,
                    inflater,
                    parent,
                    fragmentManager
                )
            }

            PracticeModuleViewHolder.getLayoutId() -> {
                PracticeModuleViewHolder.create(context, inflater, parent, fragmentManager)
            }

            QuizItemViewHolder.getLayoutRes() -> {
                QuizItemViewHolder.create(context, inflater, parent, fragmentManager)
            }

            NotesViewHolder.layoutId -> {
                NotesViewHolder.create(context, inflater, parent, fragmentManager)
            }

            AutoStartTestViewHolder.layoutResId -> {
                AutoStartTestViewHolder.create(context, inflater, parent,fragmentManager)
            }
            TestAttemptedViewHolder.layoutResId -> {
                TestAttemptedViewHolder.create(context, inflater, parent)
            }
            PracticeAttemptedViewHolder.layoutId -> {
                PracticeAttemptedViewHolder.create(context, inflater, parent)
            }

            QuizAttemptedViewHolder.FACTORY.getLayoutId() -> {
                QuizAttemptedViewHolder.FACTORY.create(context, inflater, parent)
            }

            LessonRatingViewHolder.getLayoutId() -> {
                LessonRatingViewHolder.create(context, inflater, parent, fragmentManager)
            }

            LessonCompletedViewHolder.getLayoutId() -> {
                LessonCompletedViewHolder.create(context, inflater, parent)
            }

            CodingItemViewHolder.layoutId -> {
                CodingItemViewHolder.create(context, inflater, parent, fragmentManager)
            }
            else -> null
        }
        return viewHolder!!
    }
}
