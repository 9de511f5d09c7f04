/*
 * Shows a horizontal strip of feature cards inside an outer list row. The holder owns one
 * UniqueFeatureAdapter for its whole life. Each bind reattaches a horizontal LinearLayoutManager
 * and that adapter, then submits either the skill list or the general list from the same data
 * object. A scroll callback posts an analytics event to the default EventBus, but only for the
 * skill variant.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventAttributes
import app.course.dashboard.UniqueFeatureAdapter
import app.databinding4.TbSelectUniqueFeatureParentBinding
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.base.utils.ToolbarUtils.setScrollListeners
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.select.R

class UniqueFeatureParentViewHolder(
    private val binding: TbSelectUniqueFeatureParentBinding,
    private val fm: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This adapter is created once per holder and shared by every bind, so it always holds the
     * FragmentManager given at construction.
     */
    private val featureAdapter = UniqueFeatureAdapter(fm)

    companion object {
        val layoutRes = R.layout.item_tbselect_unique_feature_parent

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): UniqueFeatureParentViewHolder {
            val binding: TbSelectUniqueFeatureParentBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return UniqueFeatureParentViewHolder(binding, fragmentManager)
        }
    }

    private fun trackSkillScrolled() {
        EventBus.getDefault().post(ClickEventAttributes("", "WhyCalveDexScrolled"))
    }

    /**
     * isSkill defaults to false, so callers that omit it show uniqueFeature.data with no scroll
     * tracking.
     */
    fun bind(uniqueFeature: TBSelectUniqueFeaturesData, isSkill: Boolean = false) {
        binding.uniqueFeatureRv.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.uniqueFeatureRv.adapter = featureAdapter
        if (isSkill) {
            featureAdapter.submitList(uniqueFeature.skillData as ArrayList<*>)
        } else {
            featureAdapter.submitList(uniqueFeature.data as ArrayList<*>)
        }
        // Only skill academy features report the scroll event
        binding.uniqueFeatureRv.setScrollListeners({
            if (isSkill) {
                trackSkillScrolled()
            }
        }, {}, {})
    }
}
