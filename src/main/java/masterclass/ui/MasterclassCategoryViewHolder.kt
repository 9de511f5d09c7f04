/*
 * Renders one category row in a filter list and reports taps on it. bind sets the label and wires
 * a click handler that first calls the caller's action with this row's position and model, then
 * posts an explore-selection event on the default event bus. The row is styled as selected or
 * unselected by comparing its position with selectedPosition, which the caller owns. The style
 * changes only when the caller rebinds rows with a new selected index.
 */
package masterclass.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import databinding.CategoryFilterDashboardBinding
import de.greenrobot.event.EventBus as EventPublisher

/**
 * SuperGroup view holder
 */
class MasterclassCategoryViewHolder(
    private var context: Context,
    private val binding: CategoryFilterDashboardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MCSuperGroup, position: Int, selectedPosition: Int, action: (position: Int, categoryData: MCSuperGroup) -> Unit) {
        binding.y.text = item.name
        // The position used here is the one passed at bind time, so a row that moves without being
        // rebound reports its old position.
        binding.y.setOnClickListener {
            action(position, item)
            EventPublisher.getDefault().post(SelectExploreEvent("MasterclassCategory", item.name))
        }

        // set up selection style of the title
        val secondaryColor = ThemeUtils.getThemeValue(binding.root.context, com.dornerio.tbapp.resource_module.R.attr.color_secondary)
        val headingColor = ThemeUtils.getThemeValue(binding.root.context, com.dornerio.tbapp.resource_module.R.attr.heading)
        // Example: with selectedPosition 2, row 2 gets white text on the secondary theme color
        // with stroke width 0, while rows 0, 1 and 3 get heading-colored text, stroke width 2 and
        // a transparent background.
        if (selectedPosition == position){
            applySelectionStyle(Color.WHITE, 0, secondaryColor)
        } else {
            applySelectionStyle(headingColor, 2, Color.TRANSPARENT)
        }
    }

    /**
     * Text color and background are set on y, while the stroke width is set on x.
     */
    private fun applySelectionStyle(textColor: Int, strokeWidth: Int, backgroundColor: Int){
        binding.y.setTextColor(textColor)
        binding.x.strokeWidth = strokeWidth
        binding.y.setBackgroundColor(backgroundColor)
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_category_filter_dashboard

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): MasterclassCategoryViewHolder {
            val binding =
                DataBindingUtil.inflate<CategoryFilterDashboardBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return MasterclassCategoryViewHolder(context, binding)
        }

        fun getLayoutId() = LAYOUT_RES
    }
}
