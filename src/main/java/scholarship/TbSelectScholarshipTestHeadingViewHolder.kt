/*
 * Holds the fixed heading row shown above the scholarship tests. create inflates its layout
 * without attaching it. bind uses nothing from the item it receives.
 */
package scholarship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading

/** The heading over the scholarship tests list; its text is fixed in the layout. */
class TbSelectScholarshipTestHeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * attachToRoot is false because the RecyclerView adds the row to parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TbSelectScholarshipTestHeadingViewHolder =
            TbSelectScholarshipTestHeadingViewHolder(
                inflater.inflate(R.layout.tb_select_scholarship_test_heading, parent, false)
            )
    }

    fun bind(item: TbSelectScholarshipTestHeading) {
        // Only visibility is set, so a recycled holder is always shown when bound, whatever state
        // it was left in.
        itemView.visibility = View.VISIBLE
    }
}
