/*
 * Shows one recorded test discussion video as a list row and opens it for playback when tapped.
 * The adapter calls create to inflate the row, then bind on each use; bind fills the name,
 * duration, divider and thumbnail and installs a click listener that goes through openVideo.
 * openVideo packs the discussion's playback fields into a VideoPlayerBundle, starts
 * CommonVideoActivity with it and then records a viewed event through trackDiscussionOpened.
 */
package app.testanalysis.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AttributeBagThirteen
import bindings.DiscussionItemBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.TestDiscussion
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.test.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import app.analytics.events.TestDiscussionViewedEvent

class DiscussionViewHolder(private val binding: DiscussionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.list_item_analysis_test_discussion

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the cast throws if
         * the layout's generated binding is not a DiscussionItemBinding.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): DiscussionViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as DiscussionItemBinding
            return DiscussionViewHolder(binding)
        }

        private fun openVideo(
            discussion: TestDiscussion,
            holder: DiscussionViewHolder,
            item: TestAnalysis2DiscussionItem,
            view: View
        ) {
            val videoPlayerBundle = VideoPlayerBundle(
                discussion.url,
                discussion.hostingMedium,
                discussion.m3u8,
                discussion.ytid
            )

            val activityIntent = Intent(holder.itemView.context, CommonVideoActivity::class.java)
            activityIntent.putExtra("video_player_bundle", videoPlayerBundle)

            // The launch moment goes out as epoch milliseconds next to the video id and name,
            // under fixed string keys that any receiver must match exactly.
            val videoStartTime = System.currentTimeMillis()
            activityIntent.putExtra("video_start_time", videoStartTime)
            activityIntent.putExtra("video_id", discussion.videoId)
            activityIntent.putExtra("video_name", discussion.name)

            holder.itemView.context.startActivity(activityIntent)
            // Tracking runs only after startActivity has been called, so the event follows the
            // launch request.
            holder.trackDiscussionOpened(discussion, item)
        }
    }

    private fun trackDiscussionOpened(
        discussion: TestDiscussion,
        item: TestAnalysis2DiscussionItem
    ) {
        // Only video id, video name, test id and the screen label carry data; every other
        // attribute is sent as an empty string.
        val attributeBag = AttributeBagThirteen()
        attributeBag.videoID = discussion.videoId
        attributeBag.videoName = discussion.name
        attributeBag.testID = item.testId
        attributeBag.parentProductId = ""
        attributeBag.parentProductName = ""
        attributeBag.group = ""
        attributeBag.subject = ""
        attributeBag.parentProductType = ""
        attributeBag.screen = "Solution & Analysis - Analysis"
        attributeBag.target = ""
        attributeBag.parentProductCategory = ""
        AnalyticsTracker.track(
            TestDiscussionViewedEvent(attributeBag), itemView.context
        )
    }

    fun bind(item: TestAnalysis2DiscussionItem) {
        val testDiscussion = item.testDiscussion
        binding.nameText.text = testDiscussion.name
        binding.durationText.text =
            "${DateUtils.parseDurationMinutes(testDiscussion.duration)} mins"
        if (item.shouldShowDivider) {
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.GONE
        }
        // Missing thumbnail, m3u8 and ytid become empty strings on the model object itself, so the
        // image load and the later bundle never get null for these fields and the change stays on
        // the item.
        testDiscussion.thumbnail = testDiscussion.thumbnail ?: ""
        testDiscussion.m3u8 = testDiscussion.m3u8 ?: ""
        testDiscussion.ytid = testDiscussion.ytid ?: ""
        // For YouTube-hosted discussions the stored thumbnail is overwritten with that service's
        // default thumbnail address built from ytid; other media keep their own thumbnail.
        if (testDiscussion.hostingMedium.equals("Youtube")) {
            testDiscussion.thumbnail =
                "https://img.youtube.com/vi/" + testDiscussion.ytid + "/default.jpg"
        }
        ImageLoader.loadImage(
            itemView.context,
            binding.thumbnailIv,
            testDiscussion.thumbnail
        )

        // The listener is replaced on every bind and captures this call's discussion and item, so
        // a recycled row opens what it currently shows.
        binding.root.setOnClickListener { view ->
            openVideo(testDiscussion, this, item, view)
        }
    }
}
