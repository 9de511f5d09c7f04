/*
 * Renders a video search result as a card with a thumbnail, title, first tag and live-status
 * badge, and handles taps on it. bind hides the card when the entity has no id. Otherwise it loads
 * a YouTube thumbnail from the id the helper extracts from the url, then picks a duration label or
 * a countdown, date or live-now badge. A tap records a video-card event, posts search analytics
 * and, when search metadata is present, a SearchClickedEvent, then opens VideoActivity with start
 * attributes built from the entity.
 */
package app.search.adapters

import app.analytics.events.AnalyticsEvent2 as VideoCardClickedEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SearchVideoItemBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.libs.AppUtils
import de.greenrobot.event.EventBus
import imageloading.PlaceholderOptions
import app.util.AppContextHolder
import app.analytics.SearchAnalyticsEvent
import app.shared.YoutubeHelper
import java.util.concurrent.TimeUnit

class VideoViewHolder(private val binding: SearchVideoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * create inflates the layout without attaching it to the parent, leaving that to RecyclerView.
     */
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            VideoViewHolder(
                DataBindingUtil.inflate<SearchVideoItemBinding>(
                    inflater,
                    R.layout.search_video_item,
                    viewGroup,
                    false
                )
            )

        val layoutId: Int = R.layout.search_video_item
    }

    /**
     * Apart from title, id, type, duration and position, every value is fixed, so each video
     * opened here reports the same tab and component with empty card and series names; the
     * entity's type is sent as the transaction id.
     */
    private fun createAttributes(video: Entity) = VideoStartAttributes(
        videoTitle = video.name,
        videoId = video.id,
        transactionId = video.type,
        videoDuration = video.duration,
        openedFromTab = "LiveTestPromotions",
        openedFromCard = "",
        testSeriesName = "",
        componentName = "Mini Analysis",
        position = layoutPosition
    )

    /**
     * Only the individual videos page and the all results page post a SearchAnalyticsEvent; other
     * pages send nothing from here.
     */
    private fun trackSearchClick(video: Entity) {
        when(video.searchPage) {
            "IndividualVideosSearchPage" -> EventBus.getDefault().post(
                SearchAnalyticsEvent(video,"search_video_click"))
            "AllResultsPage" -> EventBus.getDefault().post(
                SearchAnalyticsEvent(video,"search"))
        }
    }

    fun bind(video: Entity, youtubeHelper: YoutubeHelper) {
        // Items without an id are left unbound, and the card is hidden.
        if (null == video.id) {
            binding.videoCard?.visibility = View.GONE
        }
        // The card is made visible again because holders are recycled and may still be GONE from
        // an earlier item without an id.
        if (null != video.id) {
            binding.videoCard?.apply {
                visibility = View.VISIBLE
                background = ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    ThemeUtils.getStyledResourceId(
                        itemView.context,
                        ResourceR.attr.selector_bg_secondary_background_button
                    ),
                    null
                )
            }

            // The thumbnail URL is built from the extracted id and the fixed 0.jpg frame, loaded
            // with PlaceholderOptions defaults applied.
            val videoId = youtubeHelper.extractVideoId(video.url)
            Glide.with(itemView.context)
                .load("https://img.youtube.com/vi/$videoId/0.jpg")
                .apply(PlaceholderOptions.defaults())
                .into(binding.thumbnailImage)

            binding.titleText.text = video.name

            // A null tag list leaves tagText untouched, while an empty list sets its text to null.
            video.tags?.let {
                binding.tagText.text = it.firstOrNull()?.name
            }

            // Recorded videos show their duration, upcoming ones a countdown or date
            if (binding.liveStatusText != null && video.duration != null
                && AppContextHolder.isAfterServerTime(video.curTime, video.startTime, video.duration)
            ) {
                binding.liveStatusText.text = AppUtils.formatNanosAsMinutesSeconds(video.duration)
                binding.liveStatusText.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.bg_black_solid_tag
                    )
            } else {
                // diff is start time minus current server time in milliseconds, so it is zero or
                // negative once the start has passed.
                val diff = AppUtils.parseServerTime(video.startTime).time - AppUtils.parseServerTime(video.curTime).time
                binding.liveStatusText.setPadding(10, 0, 10, 0)
                binding.liveStatusText.background =
                    ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_maroon_tag)
                binding.liveStatusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ResourceR.color.white
                    )
                )
                // Cases are checked in order: 1 to 60 minutes gives a minutes countdown, then 1 to
                // 3 hours an hours countdown, more than 3 hours a date, and anything else (under a
                // minute or already started) the live-now badge. For example, 90 minutes ahead
                // gives toMinutes 90, outside 1..60, then toHours 1, so the hours plural is used
                // with 1.
                when {
                    TimeUnit.MILLISECONDS.toMinutes(diff) in 1..60 -> binding.liveStatusText.text = itemView.resources.getQuantityString(
                        ResourceR.plurals.live_in_minutes,
                        TimeUnit.MILLISECONDS.toMinutes(diff).toInt(),
                            TimeUnit.MILLISECONDS.toMinutes(diff)
                    )

                    TimeUnit.MILLISECONDS.toHours(diff) in 1..3 -> binding.liveStatusText.text = itemView.resources.getQuantityString(
                        ResourceR.plurals.live_in_hours,
                            TimeUnit.MILLISECONDS.toHours(diff).toInt(),
                            TimeUnit.MILLISECONDS.toHours(diff)
                    )

                    // The date comes from availableFrom rather than startTime, formatted as month
                    // and day.
                    TimeUnit.MILLISECONDS.toHours(diff) > 3 -> binding.liveStatusText.text =
                        "Live on ${AppUtils.formatDateLocale(AppUtils.parseServerTime(video.availableFrom),
                            "MMM dd"
                        )}"

                    else -> {
                        // The red background and white text replace the maroon tag set above.
                        binding.liveStatusText.text = itemView.context.getString(ResourceR.string.live_now)
                        binding.liveStatusText.background = ContextCompat.getDrawable(
                                itemView.context, ResourceR.drawable.bg_red_solid_tag
                        )
                        binding.liveStatusText.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ResourceR.color.white
                            )
                        )
                    }
                }
            }

            binding.videoCard.setOnClickListener {
                // A video with no tags is reported with an empty tag name.
                AnalyticsTracker.trackEvent(
                    VideoCardClickedEvent(
                        AnalyticsTracker.getCurrentScreenName(),
                        video.tags?.firstOrNull()?.name ?: "",
                        "Video Card Clicked",
                        video.name
                    ), itemView.context
                )
                trackSearchClick(video)
                // The click event is posted only when both the search id and the search page are
                // set, and its type is always "Videos".
                if (video.searchId != null && video.searchPage != null)
                    EventBus.getDefault()
                        .post(
                            SearchClickedEvent(
                                searchId = video.searchId.toString(),
                                prodId = video.id,
                                prodName = video.name,
                                searchPage = video.searchPage.toString(),
                                position = layoutPosition,
                                type = "Videos"
                            )
                        )
                // createAttributes reads layoutPosition when the tap happens, so the position sent
                // is the item's place in the current layout.
                VideoActivity.start(
                    itemView.context,
                    video.id,
                    createAttributes(video)
                )
            }
        }
    }
}
