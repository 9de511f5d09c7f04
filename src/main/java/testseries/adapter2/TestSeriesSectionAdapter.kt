/*
 * Shows a test series page's mixed list of tests, subsection groups, section titles and pro pitch
 * cards. getItemViewType maps each item class to a layout resource id, or to 1 for pro pitch cards
 * and 0 for anything else. onCreateViewHolder builds the holder for that code, and
 * onBindViewHolder casts the item according to the holder's type. Constructor values are handed on
 * to the holders: enrolment, both tags and the CTA listener go to each test bind, and the view
 * model goes to test holder creation and subsection binding.
 */
package testseries.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.SectionRepo
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.ProPitchTestDataItem
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import com.dornerio.tbapp.mivivo_module.SectionTitle
import subsections.MockTestViewHolder
import testseries.ProPitchTestViewHolder
import testseries.SectionTitleViewHolder
import testseries.TestSeriesSectionViewHolder

class TestSeriesSectionAdapter
    (private var context: Context,
     private var oldViewModel: SectionViewModel,
     private var isEnrolled: Boolean,
     private var sourceTag: String?,
     private var extraTag: String?,
     private val listener: CtaClickListener?) :
    ListAdapter<Any,
            RecyclerView.ViewHolder>(TestSeriesSectionDiffCallback()) {

    companion object {}

    private var items: List<Any>? = null

    // Built once from the context's resources and shared by every TestSeriesSectionViewHolder this
    // adapter creates.
    private val formatter = SectionRepo(context.resources)

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is WelnoLor -> {
                // WelnoLor shares the test layout with TestSeriesSectionTest, so both get a
                // TestSeriesSectionViewHolder.
                R.layout.test_series_section_item_test
            }

            is com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest -> {
                R.layout.test_series_section_item_test
            }
            is Section -> {
                R.layout.test_series_section_item_subsections
            }
            is SectionTitle -> {
                R.layout.test_series_item_section_title
            }
            // pro pitch card
            is ProPitchTestDataItem -> {
                1
            }
            else -> {
                0
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TestSeriesSectionViewHolder) {
            // Takes the test series name, or an empty string when the item is not a
            // TestSeriesSectionTest or any link in the chain is null. A WelnoLor item therefore
            // yields the label "Test Series Individual - ".
            val extra = (item as? com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest).let {
                it?.testSeries?.details?.name?:""
            }
            // The item is passed uncast because this holder receives both WelnoLor and
            // TestSeriesSectionTest items.
            holder.bind(
                item,
                position,
                isEnrolled,
                sourceTag,
                extraTag,
                "Test Series Individual - {testSeriesName}".replace("{testSeriesName}", extra),
                listener
            )
        } else if (holder is MockTestViewHolder) {
            holder.bind(
                oldViewModel,
                item as Section,
                item.subsections

            )
        } else if (holder is SectionTitleViewHolder) {
            holder.bindSectionTitle(item as SectionTitle)
        } else if (holder is ProPitchTestViewHolder) {
            holder.bind(item as ProPitchTestDataItem)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The trailing !! asserts that the chosen factory did not return null.
        return when (viewType) {
            R.layout.test_series_section_item_test ->
                TestSeriesSectionViewHolder.create(context, inflater, viewGroup, oldViewModel, formatter)
            R.layout.test_series_section_item_subsections ->
                MockTestViewHolder.FACTORY.create(
                    context, inflater,
                    viewGroup)
            R.layout.test_series_item_section_title ->
                SectionTitleViewHolder.FACTORY(context, inflater, viewGroup)
            1 ->
                ProPitchTestViewHolder.create(context, inflater, viewGroup)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(viewGroup)
        }!!
    }

    // Records the list in items before handing it to ListAdapter, which diffs it against the
    // current list with TestSeriesSectionDiffCallback.
    override fun submitList(list: List<Any>?) {
        items = list
        super.submitList(list)
    }



}
