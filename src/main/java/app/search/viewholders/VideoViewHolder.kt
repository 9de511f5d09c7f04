/*
 * Renders one video search result: a YouTube thumbnail loaded through Glide, the title, the first
 * tag and a status badge. The badge shows the video's duration once the server-time check says it
 * has started. Otherwise it shows a countdown worked out from startTime minus curTime, bucketed
 * into minutes, hours, a calendar date or "live now". A tap logs a generic analytics event and the
 * page-specific search events. It then sends VideoStartAttributes, built at click time, to
 * SearchModule's search channel.
 */
package app.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.search.databinding.AppSearchVideoItemBinding
import app.analytics.SearchAnalyticsEvent
import app.util.AppContextHolder
import app.shared.YoutubeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchModule
import com.dornerio.tbapp.search.SearchModule.Destination
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class VideoViewHolder(private val binding: AppSearchVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId: Int = R.layout.app_search_video_item

        fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): VideoViewHolder {
            val binding = DataBindingUtil.inflate<AppSearchVideoItemBinding>(inflater, layoutId, viewGroup, false)
            return VideoViewHolder(binding)
        }
    }

    fun bind(entity: Entity, youtubeHelper: YoutubeHelper) {
        // Entities without an id hide the card and clear its click handler, so a recycled view
        // shows no earlier content.
        if (entity.id != null) {
            binding.searchVideoItemWrap.setVisibility(View.VISIBLE)
            // The background is resolved from a theme attribute, so it follows the theme of the
            // card's context.
            binding.searchVideoItemWrap.setBackground(
                ResourcesCompat.getDrawable(
                    itemView.getContext().getResources(), ThemeUtils.getStyledResourceId(
                        itemView.getContext(),
                        com.dornerio.tbapp.resource_module.R.attr.selector_bg_secondary_background_button
                    ), null
                )
            )

            // The id taken from the entity URL builds the thumbnail address, and the image
            // cross-fades into the view.
            val videoId = youtubeHelper.getVideoId(entity.url)
            Glide.with(itemView.context).load("https://img.youtube.com/vi/$videoId/0.jpg")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.sviThumbnail)

            binding.sviTitle.setText(entity.name)

            // Only the first tag is shown; an empty tag list shows none.
            if (entity.tags != null && entity.tags.isNotEmpty()) {
                binding.sviSubtitle.setText(entity.tags[0].name)
            }

            // Started videos show their duration, upcoming ones the time until they go live
            if (entity.duration != null &&
                AppContextHolder.isAfterServerTime(entity.curTime, entity.startTime, entity.duration)) {
                binding.sviTestType.setText(AppUtils.formatNanosAsMinutesSeconds(entity.duration))
                binding.sviTestType.setBackground(
                    ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_black_solid_tag)
                )
            } else {
                // The difference is in milliseconds and turns negative once the start time has
                // passed the current server time.
                val timeDiff = (AppUtils.parseServerTime(entity.startTime).time
                        - AppUtils.parseServerTime(entity.curTime).time)
                // Padding, maroon background and white text apply to every countdown state; the
                // live-now case below swaps the background to red.
                binding.sviTestType.setPadding(10, 0, 10, 0)
                binding.sviTestType.setBackground(
                    ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_maroon_tag)
                )
                binding.sviTestType.setTextColor(
                    ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
                )
                // toMinutes truncates, so 90 seconds counts as 1 minute and 59 seconds as 0. A
                // 45-minute difference gives the minutes plural with 45.
                if (TimeUnit.MILLISECONDS.toMinutes(timeDiff) in 1..60) {
                    binding.sviTestType.setText(
                        itemView.getResources().getQuantityString(
                            com.dornerio.tbapp.resource_module.R.plurals.live_in_minutes,
                            TimeUnit.MILLISECONDS.toMinutes(timeDiff)
                                .toInt(),
                            TimeUnit.MILLISECONDS.toMinutes(timeDiff)
                        )
                    )

                } else if (TimeUnit.MILLISECONDS.toHours(timeDiff) in 1..3) {
                    binding.sviTestType.setText(
                        itemView.getResources().getQuantityString(
                            com.dornerio.tbapp.resource_module.R.plurals.live_in_hours,
                            TimeUnit.MILLISECONDS.toHours(timeDiff)
                                .toInt(),
                            TimeUnit.MILLISECONDS.toHours(timeDiff)
                        )
                    )
                } else if (TimeUnit.MILLISECONDS.toHours(timeDiff) > 3) {
                    // The date comes from availableFrom, not startTime, formatted as "MMM dd".
                    binding.sviTestType.setText(
                        "Live on " + AppUtils.formatDateLocale(
                            AppUtils.parseServerTime(entity.availableFrom),
                            "MMM dd"
                        )
                    )
                } else {
                    // Reached when the difference is under one minute, including negative
                    // differences. A past start lands here when the duration is null or the
                    // server-time check fails.
                    binding.sviTestType.setText(
                        itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.live_now)
                    )
                    binding.sviTestType.setBackground(
                        ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag)
                    )
                    binding.sviTestType.setTextColor(
                        ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white)
                    )
                }
            }

            // The listener captures this entity, so each rebind replaces the previous card's
            // handler.
            binding.searchVideoItemWrap.setOnClickListener { view -> onCardClick(entity, view) }
        } else {
            binding.searchVideoItemWrap.setVisibility(View.GONE)
            binding.searchVideoItemWrap.setOnClickListener(null)
        }
    }

    /**
     * Fixed strings fill the source and section fields, and the position is the layout position at
     * the moment of the click.
     */
    private fun buildVideoAttributes(entity: Entity): VideoStartAttributes {
        return VideoStartAttributes(
            entity.name,
            entity.id,
            entity.type,
            entity.duration,
            "LiveTestPromotions",
            "",
            "",
            "Mini Analysis",
            position = layoutPosition
        )
    }

    /**
     * Reads the first tag if present, else an empty label.
     */
    private fun onCardClick(entity: Entity, view: View) {
        // The screen name is read when the card is tapped, not when it is bound.
        val analyticsEvent = AnalyticsEvent(
            AnalyticsTracker.getCurrentScreenName(), entity.tags?.firstOrNull()?.name ?: "",
            "Video Card Clicked", entity.name
        )
        AnalyticsTracker.track(analyticsEvent, itemView.context)

        // Events are posted before navigation is requested, in this order: generic, page-specific,
        // then SearchClickedEvent.
        trackSearchClick(entity)
        // Needs both search fields; without them only the other events are sent.
        if (entity.searchId != null && entity.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(
                    entity.searchId.toString(), entity.id, entity.name,
                    entity.searchPage, layoutPosition,
                    "Videos"
                )
            )
        }
        SearchModule.sendToSearchChannel(
            Triple(
                itemView.context, buildVideoAttributes(entity),
                Destination.START_VIDEO_ACTIVITY
            )
        )
    }

    /**
     * Page names other than these two, including null, post no search event.
     */
    private fun trackSearchClick(entity: Entity) {
        if (entity.searchPage == "IndividualVideosSearchPage") {
            EventBus.getDefault().post(SearchAnalyticsEvent(entity, "search_video_click"))
        } else if (entity.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(SearchAnalyticsEvent(entity, "search"))
        }
    }
}
