/*
 * Shows one recommendation card, filled by one of two bind overloads: a test series or a video
 * entity. Each bind sets the title, the subtitle and a click listener on the whole card, so a
 * reused holder always acts on the item bound last. Holders are made through create, which
 * inflates the card layout without attaching it.
 */
package recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.stateHandling.course.response.Entity

/**
 * A recommended test series or video as a title and one line of details. A test series opens its
 * sections, a video its player.
 */
class RecommendationCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.recommendation_title)
    private val subtitle: TextView = itemView.findViewById(R.id.recommendation_subtitle)

    fun bind(testSeries: TestSeries) {
        val details = testSeries.details
        // Falls back to title when name is null; when details itself is null the title is set to
        // null.
        title.text = details?.name ?: details?.title
        // With no details the subtitle is null; otherwise the format string gets the total test
        // count first, then the free count.
        subtitle.text = details?.let {
            itemView.context.getString(R.string.recommendation_test_count, it.totalTestCount, it.freeTestCount)
        }
        itemView.setOnClickListener {
            // A missing details or id makes the tap do nothing.
            details?.id?.let { id -> TestSeriesSectionsActivity.launchWithId(itemView.context, id) }
        }
    }

    /**
     * The subtitle shows duration divided by 60, so a 600-second video gives 10.
     */
    fun bind(video: Entity) {
        title.text = video.name
        // The duration is in seconds.
        subtitle.text = itemView.context.getString(R.string.recommendation_video_duration, video.duration / 60)
        itemView.setOnClickListener {
            video.id?.let { id -> VideoActivity.start(itemView.context, id, null) }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the list itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = RecommendationCardViewHolder(
            inflater.inflate(R.layout.recommendation_item_card, parent, false)
        )
    }
}
