/*
 * Fills one RecyclerView row from a VideoLessonItemViewType and wires its taps. bindVideoLesson
 * first sets the texts and the seen state, then hands the click listener and module bundle to the
 * data-bound layout. It then decides whether the download view is shown and, when a callback is
 * given, lets DownloadStateHelper draw the state. The shared page styling from QuizItemViewHolder
 * comes next, and the next-activity adjustments are applied after it.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.VideoLessonActiveBinding2
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R
import downloads.DownloadStateHelper

/**
 * Binds a video lesson that can be watched (the active layout), with its seen mark and, when the
 * lesson can be downloaded, its download state and actions.
 */
class VideoLessonViewHolder2(
    private val binding: VideoLessonActiveBinding2,
    private val showDownload: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    fun bindVideoLesson(
        clickListener: WeltaRioListener,
        videoLessonItemViewType: VideoLessonItemViewType,
        downloadCallback: CourseModuleActionListener?
    ) {
        binding.titleText.text = videoLessonItemViewType.getTitle(itemView.context)
        // The date is set first for every lesson; a seen lesson then replaces it with metaData.
        binding.dateText.text = videoLessonItemViewType.date
        if (videoLessonItemViewType.isSeen) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = videoLessonItemViewType.metaData
            // The negative offset from ToolbarUtils.dp(-4) moves the text left, toward the tick
            // icon.
            binding.dateText.translationX = ToolbarUtils.dp(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
            // Resets the shift so a reused row that showed a seen lesson does not keep the offset.
            binding.dateText.translationX = 0f
        }
        // Marks the shared bundle active before it is handed to the binding, so the layout reads
        // it as active.
        videoLessonItemViewType.selvoLiaModuleBundle?.isActive = true
        binding.setClickListener(clickListener)
        binding.setModuleBundle(videoLessonItemViewType.selvoLiaModuleBundle)
        // A tap anywhere on the row reports the bundle; with a null bundle the tap does nothing.
        itemView.setOnClickListener {
            videoLessonItemViewType.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }

        // All four conditions must hold; for example, showDownload and availableForDownload both
        // true but isOnSelectPage true hides the view.
        val downloadable = showDownload && videoLessonItemViewType.availableForDownload &&
            !videoLessonItemViewType.isOnSelectPage && !videoLessonItemViewType.isOnNextActivityPage
        binding.downloadStateView.visibility = if (downloadable) View.VISIBLE else View.GONE
        // With a null callback the view can still be visible, but its state is not drawn here.
        if (downloadable && downloadCallback != null) {
            DownloadStateHelper().bindDownloadState(
                binding.downloadStateView,
                videoLessonItemViewType,
                videoLessonItemViewType.downloadState,
                downloadCallback
            )
        }

        QuizItemViewHolder.applyPageStyle(binding.root, videoLessonItemViewType.isOnSelectPage, videoLessonItemViewType.shouldVisible,
            videoLessonItemViewType.isOnDailyPlanPage, videoLessonItemViewType.isOnNextActivityPage)
        // This runs after applyPageStyle, so its padding and indicator win over the shared
        // styling; setPadding takes pixels.
        if (videoLessonItemViewType.isOnNextActivityPage) {
            binding.contentLayout.setPadding(0, 16, 0, 16)
            binding.nextActivityIndicator.visibility = View.VISIBLE
            binding.nextActivityIndicator.alpha = 0.6f
        }
    }
}
