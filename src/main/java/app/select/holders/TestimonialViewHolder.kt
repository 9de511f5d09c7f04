/*
 * Fills one testimonial card with the student's name, the quote, a combined exam-details line and
 * a profile photo. create inflates tbselect_selections_at_testbook_item through data binding, and
 * bind does all of the filling.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestimonialBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.select.R

class TestimonialViewHolder(private var context: Context, private val binding: TestimonialBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.tbselect_selections_at_testbook_item

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TestimonialViewHolder {
            val itemBinding = DataBindingUtil.inflate<TestimonialBinding>(inflater, layoutId, parent, false)
            return TestimonialViewHolder(
                context = context,
                binding = itemBinding
            )
        }
    }

    fun bind(studentTestimonial: StudentTestimonial) {
        binding.studentNameTv.text = studentTestimonial.name
        binding.testimonialTv.text = studentTestimonial.testimonial
        // Builds the details line from rank, exam and examYear in that order and joins the present
        // parts with " | ". For rank "12", a blank exam and examYear "2020" the text is "12 |
        // 2020"; if all three are blank it is empty.
        val rank = StringBuilder()

        // A part counts only if it contains a non-whitespace character, so a value of only spaces
        // is skipped. The separator is added only when the builder already holds something, so the
        // line never starts with " | ".
        if (studentTestimonial.rank.isNotEmpty() && studentTestimonial.rank.isNotBlank()) {
            rank.append(studentTestimonial.rank)
        }

        if (studentTestimonial.exam.isNotEmpty() && studentTestimonial.exam.isNotBlank()) {
            if (rank.isEmpty()) {
                rank.append(studentTestimonial.exam)
            } else {
                rank.append(" | ${studentTestimonial.exam}")
            }
        }

        if (studentTestimonial.examYear.isNotEmpty() && studentTestimonial.examYear.isNotBlank()) {
            if (rank.isEmpty()) {
                rank.append(studentTestimonial.examYear)
            } else {
                rank.append(" | ${studentTestimonial.examYear}")
            }
        }

        binding.studentExamDetailsTv.text = rank.toString()

        // The photo is loaded with the root view's context, not the stored context field, after
        // ImageLoader.toImageUrl turns the raw image value into a URL.
        ImageLoader.loadImage(binding.root.context, binding.studentProfilePhotoIv,
            ImageLoader.toImageUrl(studentTestimonial.image))
    }
}
