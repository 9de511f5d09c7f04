/*
 * Shows an instructor's name and, when present, the first intro video as a thumbnail with a title.
 * Tapping the video logs an analytics event and opens the common video player. bind branches on
 * whether videoInfo has entries, while loadThumbnail and setVideoClickListener read only the first
 * entry. openVideoPlayer builds one VideoPlayerBundle and sends it both to AnalyticsTracker and to
 * CommonVideoActivity. The Context passed to create is used for image loading and for starting the
 * activity, while analytics uses the item view's context.
 */
package app.course.holders

import com.dornerio.tbapp.analytics.AnalyticsTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.LiveClassCardBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.VideoInfo
import com.dornerio.tbapp.select.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import app.shared.YoutubeHelper

class InstructorViewHolder(
    private val context: Context,
    private val binding: LiveClassCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter = YoutubeHelper()

    /**
     * bind calls this only after checking that videoInfo is not empty. A null thumbnail skips
     * loading and leaves the image view as it was.
     */
    private fun loadThumbnail(instructor: Instructor) {
        val imageUrl = instructor.videoInfo[0].thumbnail
        imageUrl?.let {
            ToolbarUtils.loadImage(
                    context,
                    binding.videoThumbnailIv,
                    it,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light
            )
        }
    }

    fun bind(item: Instructor) {
        // With no video, the click listener, thumbnail and name are cleared so a recycled holder
        // does not keep the previous item's values.
        if (item.videoInfo.isNotEmpty()) {
            val videoInfo = item.videoInfo[0]
            setVideoClickListener(videoInfo)
            loadThumbnail(item)
            binding.videoNameTv.text = item.videoInfo[0].name
        } else {
            binding.videoContainer.setOnClickListener(null)
            binding.videoThumbnailIv.setImageDrawable(null)
            binding.videoNameTv.text = ""
        }
        binding.instructorNameTv.text = "By- ${item.name}"
    }

    fun setVideoClickListener(videoInfo: VideoInfo) {
        binding.videoContainer.setOnClickListener { openVideoPlayer(videoInfo) }
    }

    private fun openVideoPlayer(videoInfo: VideoInfo) {
        val youtubeId = if (videoInfo.hostingMedium == "Youtube") {
            videoInfo.url.split("https://www.youtube.com/embed/", "?autoplay=1&modestbranding=1&rel=0")[1]
        } else {
            ""
        }
        val videoPlayerBundle =
                VideoPlayerBundle(videoInfo.url, videoInfo.hostingMedium, videoInfo.m3u8, youtubeId)
        AnalyticsTracker.track(
                Pair(
                        itemView.context,
                        videoPlayerBundle
                )
        )
        CommonVideoActivity.openActivity(context, videoPlayerBundle)
    }


    companion object {
        private val layoutRes = R.layout.tbselect_know_your_teachers_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): InstructorViewHolder {
            val dataBinding =
                    DataBindingUtil.inflate<LiveClassCardBinding>(
                            inflater,
                            getLayoutRes(),
                            parent,
                            false
                    )
            return InstructorViewHolder(context, dataBinding)
        }

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
    }
}
