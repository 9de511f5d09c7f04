/*
 * Diffs student testimonials, using full equality for identity and their testimonial field for
 * contents. Any pair involving another class counts as the same, unchanged item.
 */
package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial

class TestimonialDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is StudentTestimonial && newItem is StudentTestimonial){
            return oldItem == newItem
        }else {
            // Such pairs are therefore never reported as changed.
            true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is StudentTestimonial && newItem is StudentTestimonial){
            oldItem.testimonial == newItem.testimonial
        }else {
            true
        }
    }
}
