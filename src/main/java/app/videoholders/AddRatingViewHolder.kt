/*
 * Binds a rating row made of a title, a star bar and a report link. A star change made by the user
 * is written back into the item and posted through the view model as an Event2. The report link
 * passes the item's entity id, or an empty string when it is null, to the callback.
 */
package app.videoholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import app.coursevideo.CourseVideoViewModel
import app.listeners.StringCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo

/**
 * Asks the student to rate the lesson: the stars go to the video view model's rating event (the
 * screen opens its feedback from there); "Report issue" goes to [StringCallback] with the entity id.
 */
class AddRatingViewHolder(
    itemView: View,
    private val repository: CourseVideoRepo,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.mcRatingTitleTv)
    private val ratingBar: RatingBar = itemView.findViewById(R.id.mcRatingBar)
    private val reportIssueTv: TextView = itemView.findViewById(R.id.mcReportIssueTv)

    fun bind(item: AddRatingItem, viewModel: CourseVideoViewModel, lifecycleOwner: LifecycleOwner, listener: StringCallback) {
        titleTv.text = item.title.orEmpty()
        // An empty or null title hides the title view instead of leaving a blank gap.
        titleTv.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The old listener is removed before the stored rating is set, so that setting the rating
        // on a recycled row does not reach the previous row's listener. The fromUser check below
        // also keeps programmatic changes from being posted.
        ratingBar.onRatingBarChangeListener = null
        ratingBar.rating = item.rating.toFloat()
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // The rating is truncated to a whole number and kept in the item, so a rebind
                // after scrolling shows the chosen stars. For example, 3.5 becomes 3.
                item.rating = rating.toInt()
                viewModel.getRatingStar().value = Event2(item.rating)
            }
        }
        reportIssueTv.setOnClickListener { listener.onResult(item.entityId.orEmpty()) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, repository: CourseVideoRepo, fragmentManager: FragmentManager): AddRatingViewHolder =
            AddRatingViewHolder(inflater.inflate(R.layout.item_masterclass_video_rating, parent, false), repository, fragmentManager)
    }
}
