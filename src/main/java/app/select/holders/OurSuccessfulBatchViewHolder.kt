/*
 * Fills a card for a closed past batch with the course logo, closing date, name and a summary of
 * live class and mock test counts. Tapping the card opens the course screen with the holder's
 * fromScreen. There is no create method, so the caller supplies the binding.
 */
package app.select.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CourseLogoBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.resource_module.R as ResourceR

class OurSuccessfulBatchViewHolder(
    val binding: CourseLogoBaseBinding,
    val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.item_our_previous_successful_batches
    }

    fun bind(item: OurSuccessfulBatchResponse) {
        Glide.with(itemView.context).load("https:${item.courseLogo}").into(binding.courseLogoIv)
        binding.batchContainer.visibility = View.VISIBLE
        binding.closedDateText.text = "Batch closed on ${DateUtils2.formatDate(item.courseEnrollmentOverDate)!!}"
        binding.courseNameText.text = item.courseName

        // Null or zero counts are left out, and the separator is added only when both parts exist.
        // For example, 3 live and 5 mock give "3 <live classes> | 5 <mock tests>", 0 live and 5
        // mock give only the mock part, and both zero leave the text empty.
        var testSummary = ""

        item.liveTestCount?.toInt()?.let { liveClasses ->
            if (liveClasses > 0)
                testSummary =
                    "$liveClasses ${itemView.context.getString(ResourceR.string.title_live_classes)}"
        }

        item.mockTestCount?.toInt()?.let { mockTests ->
            if (mockTests > 0)
                testSummary = if (testSummary.isNotEmpty())
                    "$testSummary | $mockTests ${itemView.context.getString(ResourceR.string.mock_tests)}"
                else
                    "$mockTests ${itemView.context.getString(ResourceR.string.mock_tests)}"
        }
        binding.testCountText.text = testSummary

        // with(ToolbarUtils) brings ToolbarUtils's setDebouncedClickListener extension into scope
        // for the card view.
        with(ToolbarUtils) {
            binding.cardView.setDebouncedClickListener {
                VelviRaActivity.startCourse(
                    binding.root.context,
                    item.classId,
                    fromScreen = fromScreen
                )
            }
        }
    }
}
