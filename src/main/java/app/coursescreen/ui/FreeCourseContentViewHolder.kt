/*
 * Renders one CourseContent as a RecyclerView row. bind splits the entry's text at the first "+",
 * bolds the part up to and including that sign, appends the rest in normal weight and shows the
 * entry's drawable.
 */
package app.coursescreen.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import app.databinding5.FreeCourseContentItemBinding

class FreeCourseContentViewHolder(private val binding: FreeCourseContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FreeCourseContentViewHolder {
            val binding: FreeCourseContentItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.free_course_content_item, viewGroup, false
            )

            return FreeCourseContentViewHolder(binding)
        }
    }

    fun bind(courseContent: CourseContent) {
        // The text up to and including the first "+" is shown in bold
        val headingText = courseContent.content.substring(0, courseContent.content.indexOf("+") + 1)
        // With no "+", indexOf gives -1, so the bold part is empty and this is the whole string;
        // "Offline+ viewing" splits into "Offline+" and " viewing".
        val normalText = courseContent.content.substring(courseContent.content.indexOf("+") + 1)
        val spannable = SpannableStringBuilder(headingText)
        // The span is set before the append, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing
        // over text added at its end, so only the heading is bold.
        spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.contentText.text = spannable.append(normalText)
        binding.contentImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, courseContent.img))
    }
}
