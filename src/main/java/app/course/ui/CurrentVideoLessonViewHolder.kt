/*
 * Binds the active video row from a VideoLessonItemViewType: its text and seen tick, then a resume
 * percentage, then the download view. DownloadStateHelper fills that view and reports through the
 * optional CourseModuleActionListener, while taps on the row go to the WeltaRioListener.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R
import coursedatabinding.CurrentVideoLessonBinding
import downloads.DownloadStateHelper

/**
 * The video the course is at now (the "currently active" row): its title and length, the seen
 * tick, a resume hint while it is part watched, and its download state. A tap opens the video.
 */
class CurrentVideoLessonViewHolder(private val binding: CurrentVideoLessonBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        clickListener: WeltaRioListener,
        videoLessonItemViewType: VideoLessonItemViewType,
        actionListener: CourseModuleActionListener?
    ) {
        binding.titleText.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.metaText.text = videoLessonItemViewType.metaData
        binding.seenIcon.visibility = if (videoLessonItemViewType.isSeen) View.VISIBLE else View.GONE
        if (videoLessonItemViewType.isSeen) binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)

        // Example: progress 40 on an unseen video shows "40%"; a seen video, or progress 0, hides
        // the hint.
        val partWatched = !videoLessonItemViewType.isSeen && videoLessonItemViewType.watchProgress > 0
        binding.resumeText.visibility = if (partWatched) View.VISIBLE else View.GONE
        if (partWatched) binding.resumeText.text = "${videoLessonItemViewType.watchProgress}%"

        if (videoLessonItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            // A new helper is made on each bind; actionListener may be null.
            DownloadStateHelper().bindState(
                binding.downloadStateView,
                videoLessonItemViewType,
                videoLessonItemViewType.downloadState,
                actionListener
            )
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        // This replaces the listener left by the previous item on a recycled holder; a null bundle
        // makes the tap do nothing.
        binding.root.setOnClickListener {
            videoLessonItemViewType.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }
    }
}
