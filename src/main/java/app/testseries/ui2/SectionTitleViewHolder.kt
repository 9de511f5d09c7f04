/*
 * Shows a section heading in a RecyclerView row through data binding. The companion create
 * inflates the layout without attaching it and wraps the binding. bind then sets the heading from
 * a string resource id or, when that id is -1, from the section's date text. getLayoutRes returns
 * the same layout id that create inflates.
 */
package app.testseries.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import databinding.TestSeriesSectionTitleBinding

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: TestSeriesSectionTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(testSeriesExploreSectionTitle: TestSeriesExploreSectionTitle) {
        // A title of -1 means there is no string resource, so the date is shown instead
        val title =
            if (testSeriesExploreSectionTitle.title != -1) context.getString(
                testSeriesExploreSectionTitle.title
            ) else testSeriesExploreSectionTitle.date
        binding.sectionTitle.text = title
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_test_series_section_title

        fun create(
            context: Context, inflater: LayoutInflater, viewGroup: ViewGroup
        ): SectionTitleViewHolder {
            val binding = DataBindingUtil.inflate<TestSeriesSectionTitleBinding>(
                inflater, LAYOUT_RES, viewGroup, false
            )
            return SectionTitleViewHolder(context, binding)
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
