/*
 * Draws a five-star rating row for a RatingNotes item and lets the user change it. bind resets all
 * stars to gray, then fills up to the stored rating. Each star's click handler fills up to that
 * star, grays the rest, writes the new rating into the same RatingNotes object and posts it on the
 * default event dispatcher. starViews and starDrawables are indexed together, so star i shows
 * starDrawables[i] when it is the selected one.
 */
package app.drariro

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.DrariRoRatingItemBinding
import de.greenrobot.event.EventBus as EventDispatcher
import app.drariro.DrariRoAdapter.DrariRoListener
import com.dornerio.tbapp.R

class RatingViewHolder(
    private val binding: DrariRoRatingItemBinding,
    private val listener: DrariRoListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stars in display order; index 0 is the first star, matching rating 1.
     */
    private val starViews = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    /**
     * One selected drawable per star position, in the same order as starViews, so the list must
     * keep five entries.
     */
    private val starDrawables = listOf(
            com.dornerio.tbapp.resource_module.R.drawable.ic_poor_star_selected_svg,
            com.dornerio.tbapp.resource_module.R.drawable.ic_bad_star_selected_svg,
            com.dornerio.tbapp.resource_module.R.drawable.ic_avg_star_selected_svg,
            com.dornerio.tbapp.resource_module.R.drawable.ic_good_star_selected_svg,
            com.dornerio.tbapp.resource_module.R.drawable.ic_excellent_star_selected_svg
    )

    fun bind(ratingNotes: RatingNotes) {
        // Star tints are reset from the incoming ratingNotes so a recycled holder shows its rating.
        val rate = ratingNotes
        clearStarsFrom(0)
        val rating = rate.rating
        // Ratings outside 1..5, or null, leave all stars gray; rating 3, for example, calls
        // fillStarsTo(2).
        if (rating != null && rating in 1..starViews.size) {
            fillStarsTo(rating - 1)
        }
        // Each handler captures this RatingNotes, so a tap changes the object currently bound and
        // posts that same instance.
        binding.star1.setOnClickListener { view -> onFirstStarClicked(this, rate, view) }
        binding.star2.setOnClickListener { view -> onSecondStarClicked(this, rate, view) }
        binding.star3.setOnClickListener { view -> onThirdStarClicked(this, rate, view) }
        binding.star4.setOnClickListener { view -> onFourthStarClicked(this, rate, view) }
        binding.star5.setOnClickListener { view -> onFifthStarClicked(this, rate, view) }
    }

    // Tints every star from position to the last one gray.
    private fun clearStarsFrom(position: Int) {
        // With position 5 the range is empty and nothing changes.
        for (i in position..(starViews.size - 1)) {
            starViews[i].let { star ->
                star.clearColorFilter()
                star.setColorFilter(ContextCompat.getColor(star.context, com.dornerio.tbapp.resource_module.R.color.light_gray_3), PorterDuff.Mode.SRC_IN)
                star.invalidate()
            }
        }
    }

    // Tints the stars before position and shows the selected drawable on the star at position.
    private fun fillStarsTo(position: Int) {
        // For position 0 the range 0..-1 is empty, so only the first star's drawable changes;
        // position 2 tints stars 0 and 1 mustard and gives star 2 the third drawable.
        for (i in 0..(position - 1)) {
            starViews[i].let { star ->
                star.clearColorFilter()
                star.invalidate()
                star.setColorFilter(ContextCompat.getColor(star.context, com.dornerio.tbapp.resource_module.R.color.light_mustard), PorterDuff.Mode.SRC_IN)
            }
        }
        // The star at position must exist, so position has to be in 0..4.
        starViews[position].let { star ->
            star.clearColorFilter()
            star.invalidate()
            star.setImageResource(starDrawables[position])
        }
    }

    companion object {
        val layoutRes = R.layout.item_study_notes_rating

        /**
         * The star handlers differ only in the index: star n fills to n-1, clears from n and
         * stores rating n.
         */
        private fun onFirstStarClicked(holder: RatingViewHolder, rate: RatingNotes, view: View) {
            holder.fillStarsTo(0)
            holder.clearStarsFrom(1)
            rate.rating = 1
            EventDispatcher.getDefault().post(rate)
        }

        private fun onSecondStarClicked(holder: RatingViewHolder, rate: RatingNotes, view: View) {
            holder.fillStarsTo(1)
            holder.clearStarsFrom(2)
            rate.rating = 2
            EventDispatcher.getDefault().post(rate)
        }

        private fun onThirdStarClicked(holder: RatingViewHolder, rate: RatingNotes, view: View) {
            holder.fillStarsTo(2)
            holder.clearStarsFrom(3)
            rate.rating = 3
            EventDispatcher.getDefault().post(rate)
        }

        private fun onFourthStarClicked(holder: RatingViewHolder, rate: RatingNotes, view: View) {
            holder.fillStarsTo(3)
            holder.clearStarsFrom(4)
            rate.rating = 4
            EventDispatcher.getDefault().post(rate)
        }

        /**
         * The fifth star has no stars after it, so no clearing is needed.
         */
        private fun onFifthStarClicked(holder: RatingViewHolder, rate: RatingNotes, view: View) {
            holder.fillStarsTo(4)
            rate.rating = 5
            EventDispatcher.getDefault().post(rate)
        }

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoListener
        ): RatingViewHolder {
            val binding: DrariRoRatingItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return RatingViewHolder(binding, listener)
        }
    }
}
