/*
 * Builds and fills one product pitch card. The companion's create inflates the card layout through
 * data binding. bind then loads the content and counter images with Glide and sets the title text.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CoursePitchCardBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch

class CoursePitchCardViewHolder(private val binding: CoursePitchCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * layoutId use [create] for inflating view.
         * */
        val layoutId = R.layout.item_course_product_pitch_card

        /**
         * Passing false for attachToParent leaves attaching the view to the RecyclerView, which
         * expects an unattached item view.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CoursePitchCardViewHolder {
            val binding = DataBindingUtil
                .inflate<CoursePitchCardBinding>(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                )

            return CoursePitchCardViewHolder(binding)
        }
    }

    fun bind(courseProductPitch: CourseProductPitch) {
        // Each Glide load targets a fixed ImageView, so a later bind on a recycled holder replaces
        // the earlier request for that view.
        Glide.with(binding.root.context)
            .load(courseProductPitch.contentImage)
            .into(binding.imageView)
        Glide.with(binding.root.context)
            .load(courseProductPitch.counterImage)
            .into(binding.counterView)
        binding.textView.text = courseProductPitch.title
    }
}
