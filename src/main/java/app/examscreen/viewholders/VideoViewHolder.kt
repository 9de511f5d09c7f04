/*
 * Shows a video row with a title and an HTML description. bind wires a row tap that opens the
 * video and a share button that opens a popup menu. The companion's private helpers do the work,
 * and they reach the holder through an explicit parameter. The menu's listener captures the video
 * id from bind time, so a later rebind of the holder does not change what an open menu shares.
 */
package app.examscreen.viewholders

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import databinding.PrepStrategyExamScreenBinding
import app.analytics.events.AnalyticsEvent2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import video.share.VideoShare

class VideoViewHolder(
    private val binding: PrepStrategyExamScreenBinding,
    private val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last menu made; each share tap replaces it with a new one.
     */
    private var popupMenu: PopupMenu? = null

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): VideoViewHolder {
            val binding = DataBindingUtil.inflate<PrepStrategyExamScreenBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return VideoViewHolder(binding, viewModel)
        }

        fun getLayoutId() = R.layout.item_prep_strategy_exam_screen

        private fun openVideo(item: Video, view: View) {
            // Uses the first specific exam's id, or an empty string when that list is null or
            // empty.
            VideoActivity.startWithExam(view.context, item._id, item.specificExams?.firstOrNull()?.id ?: "")
        }

        /**
         * The view argument is unused; the menu is always anchored to the holder's share button.
         */
        private fun shareVideo(holder: VideoViewHolder, item: Video, view: View) {
            holder.showShareMenu(item._id)
        }

        private fun onShareMenuItemClick(
            holder: VideoViewHolder,
            videoId: String,
            item: MenuItem?
        ): Boolean {
            // Only the share action does anything. Every click, matched or not, returns true, so
            // it is reported as handled.
            when (item?.itemId) {
                com.dornerio.tbapp.ui.R.id.action_share -> {
                    VideoShare.shareVideo(holder.itemView.context, videoId)
                    AnalyticsTracker.track(
                        AnalyticsEvent2("Videos Module - Videos", "", "Share", ""),
                        holder.itemView.context
                    )
                }
            }
            return true
        }
    }

    fun bind(item: Video?) {
        // A null item returns at once, so the row keeps its earlier content and listeners.
        if (item == null) return

        bindDetails(item)
        bindClicks(item)
    }

    private fun bindClicks(item: Video) {
        binding.root.setOnClickListener {
            openVideo(item, binding.root)
        }
        binding.shareBtn.setOnClickListener {
            shareVideo(this, item, binding.shareBtn)
        }
    }

    private fun bindDetails(item: Video) {
        with(binding) {
            videoTitle.text = item.name
            // The description is rendered as HTML in legacy mode, which separates block elements
            // with blank lines.
            videoDescription.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        }
    }

    private fun showShareMenu(videoId: String) {
        popupMenu = PopupMenu(itemView.context, binding.shareBtn)
        popupMenu?.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.share_option, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener { item -> onShareMenuItemClick(this, videoId, item) }
        popupMenu?.show()
    }


}
