/*
 * Fills the header of a student reviews section: a title read from a string resource id, two
 * rating texts, and up to three avatar images loaded with Glide. Every branch sets the visibility
 * of all three avatar slots, so a reused holder never keeps avatars from an earlier item. create
 * inflates the layout through data binding and returns a new holder.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CourseStudentReviewsTitleBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.select.R

class CourseStudentReviewsTitleViewHolder(private val binding: CourseStudentReviewsTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseStudentsReviewsTitleItem) {
        // item.title is a string resource id, not text, so it is resolved through the view's
        // context; an id with no matching resource makes getString throw.
        binding.titleTv.text = binding.root.context.getString(item.title)
        binding.ratingTv.text = item.ratingText
        binding.averageRatingTv.text = item.averageRatingText
        val imageList = item.images
        // A null image list hides every avatar, so a recycled holder does not keep whatever the
        // previous bind showed.
        if (imageList != null) {
            // Sizes 1 to 3 show that many avatars; 4 and more show the first three, and 0 hides
            // all three.
            when (imageList.size.coerceAtMost(3)) {
                // A single image fills userImage1, while slots 2 and 3 are set to GONE so they
                // take no space in the row.
                1 -> {
                    // Each image key goes through ImageLoader.getImageUrl before Glide loads it,
                    // and the avatar placeholder shows while the request is running.
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage1)
                    binding.userImage1.visibility = View.VISIBLE
                    binding.userImage2.visibility = View.GONE
                    binding.userImage3.visibility = View.GONE
                }
                2 -> {
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage1)
                    // Slot order follows list order: index 0 goes to userImage1 and index 1 to
                    // userImage2.
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage2)
                    binding.userImage1.visibility = View.VISIBLE
                    binding.userImage2.visibility = View.VISIBLE
                    binding.userImage3.visibility = View.GONE
                }
                // Example: a list of five images is coerced to 3 and lands here, loading indices
                // 0, 1 and 2; indices 3 and 4 are never shown.
                3 -> {
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage1)
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage2)
                    Glide.with(binding.root.context)
                        .load(ImageLoader.getImageUrl(imageList[2]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.userImage3)
                    // Glide loads asynchronously, so these slots become visible showing the
                    // placeholder first and the image once it arrives.
                    binding.userImage1.visibility = View.VISIBLE
                    binding.userImage2.visibility = View.VISIBLE
                    binding.userImage3.visibility = View.VISIBLE
                }
                else -> {
                    // Hides every avatar for empty lists.
                    binding.userImage1.visibility = View.GONE
                    binding.userImage2.visibility = View.GONE
                    binding.userImage3.visibility = View.GONE
                }
            }
        } else {
            binding.userImage1.visibility = View.GONE
            binding.userImage2.visibility = View.GONE
            binding.userImage3.visibility = View.GONE
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_course_student_reviews_title

        /**
         * attachToRoot is false, so the RecyclerView attaches the inflated root itself when it
         * lays out the holder.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseStudentReviewsTitleViewHolder {
            return CourseStudentReviewsTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
