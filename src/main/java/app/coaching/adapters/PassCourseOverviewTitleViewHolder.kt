/*
 * Holds one title row of a pass course overview list: create inflates the layout into a
 * PassCourseOverviewTitleBinding without attaching it, and bind copies the item's title into the
 * single text view, overwriting whatever a recycled row showed before.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverviewTitle
import selectbinding.PassCourseOverviewTitleBinding

class PassCourseOverviewTitleViewHolder(private val binding: PassCourseOverviewTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PassCourseOverviewTitle) {
        binding.titleText.text = item.title
    }

    companion object{
        @LayoutRes
        private val layoutRes: Int = R.layout.item_pass_course_overview_title

        fun create(
            layoutInflater: LayoutInflater,
            container: ViewGroup
        ): PassCourseOverviewTitleViewHolder {
            // attachToParent is false since the RecyclerView adds the view itself; getLayoutRes
            // exposes the same layout id to callers.
            val binding = DataBindingUtil.inflate<PassCourseOverviewTitleBinding>(
                layoutInflater, getLayoutRes(), container, false
            )
            return PassCourseOverviewTitleViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = layoutRes
    }
}
