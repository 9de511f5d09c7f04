/*
 * Rebuilds the row's content on each bind: the root is emptied and refilled, so a recycled holder
 * never keeps an earlier title or rating bar.
 */
package ui.holder

import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RatingBinding
import app.rating.RatingItemClickListener

/** A rating row: a title and five stars; the picked rating goes to the listener. */
class OptionViewHolder(private val binding: RatingBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: RatingItemClickListener, @StringRes titleRes: Int) {
        // The root must be a ViewGroup, otherwise this cast throws.
        val container = binding.root as ViewGroup
        container.removeAllViews()
        container.addView(TextView(container.context).apply { setText(titleRes) })
        container.addView(RatingBar(container.context).apply {
            numStars = 5
            stepSize = 1f
            // Only user touches reach the listener; with a step of 1 the rating is a whole number,
            // so toInt loses nothing, for example 4.0 becomes 4.
            setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) listener.onRatingClicked(rating.toInt())
            }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
