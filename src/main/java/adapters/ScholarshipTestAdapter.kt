/*
 * Routes each item of a mixed list by its class. getItemViewType picks a layout id,
 * onCreateViewHolder builds the holder for that id, and onBindViewHolder dispatches on the item's
 * class and casts the holder to the one that type implies. The list holder is shared by rewards,
 * descriptions, FAQs and any other class, and fromScreen is handed only to the ScholarshipTest
 * rows.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.PrevWinners
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.models.scholarshipTest.marketing.Test
import scholarship.ScholarshipHeadingViewHolder
import scholarship.ScholarshipListViewHolder
import scholarship.ScholarshipStatsViewHolder
import scholarship.ScholarshipTestCardViewHolder
import scholarship.ScholarshipTestViewHolder
import scholarship.TbSelectScholarshipTestHeadingViewHolder

/**
 * The items of the scholarship test detail screen, as ScholarshipTestDetailRepo builds them: the
 * test card, headings, reward, past winners, the "why participate" points, the other scholarship
 * tests (opened with fromScreen as their origin) and the FAQ.
 */
class ScholarshipTestAdapter(private val fromScreen: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipItemDiff()) {

    /**
     * ScholarshipStats and PrevWinners share the stats layout; RewardMarketing,
     * ScholarshipTestDescParent, PassFAQs and any unlisted class all fall to the list layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Test -> ScholarshipTestCardViewHolder.layoutId
        is ScholarshipTestHeading -> ScholarshipHeadingViewHolder.layoutId
        is ScholarshipStats, is PrevWinners -> ScholarshipStatsViewHolder.layoutId
        is TbSelectScholarshipTestHeading -> R.layout.tb_select_scholarship_test_heading
        is ScholarshipTest -> R.layout.tb_select_scholarship_test_parent
        else -> ScholarshipListViewHolder.layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ScholarshipTestCardViewHolder.layoutId -> ScholarshipTestCardViewHolder.create(inflater, parent)
            ScholarshipHeadingViewHolder.layoutId -> ScholarshipHeadingViewHolder.create(inflater, parent)
            ScholarshipStatsViewHolder.layoutId -> ScholarshipStatsViewHolder.create(inflater, parent)
            // These two rows use the layout ids directly as their view types.
            R.layout.tb_select_scholarship_test_heading -> TbSelectScholarshipTestHeadingViewHolder.create(inflater, parent)
            R.layout.tb_select_scholarship_test_parent -> ScholarshipTestViewHolder.create(inflater, parent)
            else -> ScholarshipListViewHolder.create(inflater, parent)
        }
    }

    /**
     * Stats and past winners both bind their attended and scholsWon values; an item whose class
     * has no branch keeps an unbound list holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Test -> (holder as ScholarshipTestCardViewHolder).bind(item)
            is ScholarshipTestHeading -> (holder as ScholarshipHeadingViewHolder).bind(item.title)
            is ScholarshipStats -> (holder as ScholarshipStatsViewHolder).bind(item.attended, item.scholsWon)
            is PrevWinners -> (holder as ScholarshipStatsViewHolder).bind(item.attended, item.scholsWon)
            is TbSelectScholarshipTestHeading -> (holder as TbSelectScholarshipTestHeadingViewHolder).bind(item)
            is ScholarshipTest -> (holder as ScholarshipTestViewHolder).bind(item, fromScreen)
            is RewardMarketing -> (holder as ScholarshipListViewHolder).bind(item)
            is ScholarshipTestDescParent -> (holder as ScholarshipListViewHolder).bind(item)
            is PassFAQs -> (holder as ScholarshipListViewHolder).bind(item)
        }
    }

    private class ScholarshipItemDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * An item counts as the same only when it is of the same class and equal. An item whose
         * fields change is therefore treated as removed and re-inserted rather than updated, and
         * areContentsTheSame is only reached for items that are already equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem == newItem

        /**
         * Suppresses lint's warning about calling equals on a generic item type.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
