/*
 * Turns a CourseName into one RecyclerView row. create inflates the course_name_item layout
 * through data binding without attaching it to the parent, and bind copies the purchase-success
 * message and the title into the row's two text views.
 */
package app.coursescreen.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import app.databinding5.CourseNameItemBinding

class CourseNameViewHolder(private val binding: CourseNameItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseNameViewHolder {
            val binding: CourseNameItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.course_name_item, viewGroup, false
            )

            return CourseNameViewHolder(binding)
        }
    }

    /**
     * Rebinding overwrites both texts, so a recycled row does not keep the previous course's
     * values.
     */
    fun bind(courseName: CourseName) {
        binding.purchaseSuccessText.text = courseName.purchaseSuccess
        binding.titleText.text = courseName.title
    }
}
