/*
 * Binds an "enroll now" row whose button posts an EnrollNowEvent on the default EventBus. bind
 * first calls resetViews, which does nothing, and then attaches the click listener. The row reads
 * nothing from the bound item, so every row of this type behaves the same.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import app.databinding6.EnrollNowBinding

class EnrollNowViewHolder(private val binding: EnrollNowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(enrollCourseItem: EnrollCourseItem) {
        // The view reset runs before the listener is attached.
        resetViews()
        attachClickListener()
    }

    private fun attachClickListener() {
        // setOnClickListener replaces any earlier listener, so repeated binds leave exactly one
        // listener on the button.
        binding.enrollNowButton.setOnClickListener { onEnrollClick(it) }
    }

    private fun onEnrollClick(view: View) {
        // Posts an EnrollNowEvent through EventBus so the screen, not the row, decides what enrolling
        // does.
        EventBus.getDefault().post(EnrollNowEvent())
    }

    @Suppress("EmptyFunctionBlock")
    private fun resetViews() {
        // nothing to do here
    }

    companion object {
        /**
         * This layout comes from the com.dornerio.tbapp.ui R class, not from the select module's R
         * class used by the other holders.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EnrollNowViewHolder {
            return EnrollNowViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.course_selling_enroll_now_item,
                    viewGroup,
                    false
                )
            )
        }
    }
}
