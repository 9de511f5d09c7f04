/*
 * Renders a masterclass video page as one RecyclerView list of mixed items. Items are submitted to
 * a ListAdapter that diffs them with ItemDiffCallback; getItemViewType maps each item's class to a
 * type constant, onCreateViewHolder maps the type to a holder, and onBindViewHolder casts the item
 * back to that holder's model. User actions in holders reach CourseVideoViewModel through small
 * listener objects, or through the view model itself when it implements the holder's callback
 * interface. These three mappings must stay in step; an unrecognized item class falls through to
 * TYPE_DEFAULT and an empty holder.
 */
package app.masterclass

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import app.listeners.ExamRequestCallback
import app.listeners.LessonItemCallback
import app.listeners.ResourceLoadCallback
import app.listeners.StringCallback
import app.masterclass.model.VideoLessonSeriesDetail
import app.videoholders.AddDescriptionViewHolder
import app.videoholders.AddRatingViewHolder
import app.videoholders.InstructorViewHolder
import app.masterclass.viewholders.ActionsViewHolder
import app.masterclass.viewholders.DownloadNotesViewHolder
import app.masterclass.viewholders.LessonViewHolder
import app.masterclass.viewholders.SeriesDetailViewHolder
import app.masterclass.viewholders.TitleViewHolder
import app.masterclass.viewholders.TopBarViewHolder
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTitleHolderModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import app.common.ItemDiffCallback

class MasterclassAdapter(
    private val context: Context,
    private val moduleId: String,
    private val productId: String,
    private val lessonId: String,
    private val parentId: String,
    private val parentType: String,
    private val fm: FragmentManager,
    private val viewModel: CourseVideoViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * View type ids; each must be distinct, and TYPE_DEFAULT (0) marks items of any unrecognized
     * class.
     */
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_TOP_BAR = 1
        const val TYPE_INSTRUCTOR = 2
        const val TYPE_DESCRIPTION = 3
        const val TYPE_RATING = 4
        const val TYPE_NOTES = 5
        const val TYPE_ACTIONS = 6
        const val TYPE_SERIES = 7
        const val TYPE_TITLE = 8
        const val TYPE_LESSON = 9
    }

    private fun createActionListener() = object : StringCallback {
        override fun onResult(itemID: String) {
            // The clicked item's ID is ignored; any top bar action asks the view model for a
            // refresh with zero delay.
            viewModel.scheduleDelayedRefresh(0)
        }
    }

    private fun createDownloadListener() = object : DownloadNotesViewHolder.Listener {
        override fun onNotesClicked(resourcesList: List<List<ResourceUrl>>) {
            viewModel.emitPdfNotesClicked(resourcesList)
        }
    }

    private fun createLessonListener() = object : StringCallback {
        override fun onResult(itemID: String) {
            // Used by the rating holder; the ID is ignored and the report-issue flow starts in the
            // view model.
            viewModel.onReportIssueClicked()
        }
    }

    /**
     * ListAdapter's getItem is protected; overriding it as public lets code outside the adapter
     * read items.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; the type comes only from the item's class below.
        super.getItemViewType(position)
        val item = getItem(position)
        // Kotlin's when takes the first matching branch, so if one model class ever extends
        // another, the subclass check must come first.
        return when (item) {
            is Instructor -> TYPE_INSTRUCTOR
            is AddDescriptionItem -> TYPE_DESCRIPTION
            is AddRatingItem -> TYPE_RATING
            is DownloadNotesItem -> TYPE_NOTES
            is MasterclassVideoTopBarItem -> TYPE_TOP_BAR
            is MasterclassVideoActionsModel -> TYPE_ACTIONS
            is VideoLessonSeriesDetail -> TYPE_SERIES
            is MasterclassVideoTitleHolderModel -> TYPE_TITLE
            is MasterclassUILessonItem -> TYPE_LESSON
            else -> TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides the cast; an item whose class does not match its holder
        // throws ClassCastException, and a holder not listed, such as the empty one, binds
        // nothing.
        when (holder) {
            is AddRatingViewHolder -> holder.bind(item as AddRatingItem, viewModel, viewLifecycleOwner, createLessonListener())
            is InstructorViewHolder -> holder.bind(item as Instructor)
            is AddDescriptionViewHolder -> holder.bind(item as AddDescriptionItem)
            is DownloadNotesViewHolder -> holder.bind(item as DownloadNotesItem, createDownloadListener())
            is TopBarViewHolder -> holder.bind(item as MasterclassVideoTopBarItem, createActionListener())
            is ActionsViewHolder -> holder.bind(item as MasterclassVideoActionsModel, viewModel as? ResourceLoadCallback)
            is SeriesDetailViewHolder -> holder.bind(
                item as VideoLessonSeriesDetail,
                viewModel as? ExamRequestCallback
            )
            is TitleViewHolder -> holder.bind(item as MasterclassVideoTitleHolderModel)
            is LessonViewHolder -> holder.bind(item as MasterclassUILessonItem, viewModel as? LessonItemCallback)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with the parent's context applies the parent's theme to the item layouts.
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            TYPE_DESCRIPTION -> AddDescriptionViewHolder.create(inflater, viewGroup)
            // Each rating holder that is created gets its own new CourseVideoRepo and the
            // adapter's FragmentManager.
            TYPE_RATING -> AddRatingViewHolder.create(inflater, viewGroup, CourseVideoRepo(), fm)
            TYPE_INSTRUCTOR -> InstructorViewHolder.create(viewGroup)
            TYPE_NOTES -> DownloadNotesViewHolder.create(inflater, viewGroup)
            TYPE_TOP_BAR -> TopBarViewHolder.create(inflater, viewGroup)
            TYPE_ACTIONS -> ActionsViewHolder.create(inflater, viewGroup)
            TYPE_SERIES -> SeriesDetailViewHolder.create(inflater, viewGroup)
            TYPE_TITLE -> TitleViewHolder.create(inflater, viewGroup)
            TYPE_LESSON -> LessonViewHolder.create(viewGroup)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(viewGroup)
        }
    }
}
