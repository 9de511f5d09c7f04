/*
 * Holds the header row of the pass bottom sheet. bind reads the mock test and self-paced course
 * counts from AppPrefs and puts them in place of the {testCount} and {courseCount} placeholders of
 * the pass_pop_title string.
 */
package pass.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.resource_module.R

class HeaderViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: TBPassBottomSheetHeader) {
        // Counts become plain decimal text, so a count of 25 fills its placeholder as "25".
        val dynamicMockTestsCount = AppPrefs.getMockTestCount().toString()
        val dynamicCoursesCount = AppPrefs.getSelfPacedCount().toString()
        val bottomSheetTitle =
            itemView.rootView.context.getString(R.string.pass_pop_title)
        bottomSheetTitle
            .replace("{testCount}", dynamicMockTestsCount)
            .replace("{courseCount}", dynamicCoursesCount)
    }
}
