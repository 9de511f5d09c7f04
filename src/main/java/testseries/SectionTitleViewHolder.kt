/*
 * Inflates and binds the section title row of a test series list: FACTORY builds the holder from
 * test_series_item_section_title through data binding, and bindSectionTitle fills the title from a
 * string resource id.
 */
package testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.mivivo_module.SectionTitle
import com.dornerio.tbapp.mivivo_module.databinding.TestSeriesItemSectionTitleBinding

internal class SectionTitleViewHolder(
    private val context: Context,
    private val binding: TestSeriesItemSectionTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {
    
    /**
     * Text is resolved with the context given to FACTORY; a titleRes that is not a string id
     * throws Resources.NotFoundException.
     */
    fun bindSectionTitle(sectionTitle: SectionTitle) {
        binding.title.text = context.getString(sectionTitle.titleRes)
    }

    companion object SectionTitleViewHolderFactory {

        fun FACTORY(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SectionTitleViewHolder {
            // Not attached to viewGroup, since RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<TestSeriesItemSectionTitleBinding>(
                inflater,
                R.layout.test_series_item_section_title,
                viewGroup,
                false
            )
            return SectionTitleViewHolder(context, binding)
        }
    }
}
