/*
 * Shows a mixed list of section items, pitch strips and referral cards in a RecyclerView.
 * getItemViewType turns each item's class into a code, onCreateViewHolder turns that code into a
 * holder, and onBindViewHolder picks the bind call from the holder's type, so the three must
 * agree. List updates are diffed by SuperSectionDiffCallback. Any other item class gets code 0 and
 * an empty holder.
 */
package testseries.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TalneVikSuperSectionPitchStripData
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList
import com.dornerio.tbapp.referral.R
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.sections.TestSeriesSectionsViewModel
import testseries.TalneVikSuperSectionPitchStripViewHolder
import testseries.SectionDataItemViewHolder
import testseries.analysis.StageChipClickListener

class SuperSectionAdapter(private val clickListener: TestSeriesSectionsViewModel?) :
    ListAdapter<Any,
            RecyclerView.ViewHolder>(SuperSectionDiffCallback()) {

    companion object {}

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Section items get 1 and pitch strips 2, while referral cards use their layout resource
        // id. That id must differ from 1, 2 and 0 for onCreateViewHolder to tell the types apart.
        return if(item is SectionDataItemForSuperSectionList){
            1
        } else if(item is TalneVikSuperSectionPitchStripData){
            2
        } else if(item is ReferralCardResponse){
            return R.layout.referral_card_layout
        }else {
            0
        }
    }

    /**
     * Only section and referral holders are bound; pitch strip and empty holders get no data here.
     * The casts hold because each of these holder types is created only for the code of its own
     * item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SectionDataItemViewHolder) {
            // The same listener is passed as the view model and, if it also implements
            // StageChipClickListener, as the chip listener; otherwise the chip listener is null.
            holder.bind(
                item as SectionDataItemForSuperSectionList,
                clickListener as TestSeriesSectionsViewModel,
                clickListener as? StageChipClickListener
            )
        } else if (holder is ReferralCardViewHolder) {
            holder.bind(
                item as ReferralCardResponse
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            1 ->
                SectionDataItemViewHolder.create(viewGroup.context, inflater, viewGroup)
            2 ->
                TalneVikSuperSectionPitchStripViewHolder.FACTORY.create(
                    viewGroup.context,
                    inflater,
                    viewGroup
                )
            R.layout.referral_card_layout -> {
                ReferralCardViewHolder.create(
                    inflater,
                    viewGroup,
                    "individualTestSeriesPageInfo"
                )
            }
            else -> EmptyItemViewHolder.create(viewGroup)
        }
    }
}
