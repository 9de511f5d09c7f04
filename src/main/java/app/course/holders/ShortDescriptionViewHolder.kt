/*
 * Shows a course's short description in a RecyclerView row and provides the layout id and a
 * factory for creating the holder.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemCourseShortDescriptionBinding
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.select.R

/** The course's short description on the selling page; an empty description hides the text. */
class ShortDescriptionViewHolder(private val binding: ItemCourseShortDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ShortDescriptionItem) {
        val description = item.description
        binding.shortDescriptionTv.text = description
        // isNullOrBlank treats whitespace-only text as empty, so a description of "   " also hides
        // the view.
        binding.shortDescriptionTv.visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    companion object factory {
        @JvmField
        val layoutRes = R.layout.item_course_short_description

        fun getLayoutRes(): Int = layoutRes

        /**
         * attachToRoot is false because RecyclerView adds the item view itself and rejects one
         * that is already attached.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ShortDescriptionViewHolder =
            ShortDescriptionViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            )
    }
}
