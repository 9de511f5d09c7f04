/*
 * Shows one row of a submit-test summary list: a label from a string resource, an icon, and a
 * value. create inflates the row layout through data binding, and bind fills it from a
 * SubmitTestData item. Rows whose itemColor is "1" show the countdown timer text in a fixed blue;
 * all other rows show the item's own value in the theme's title text color.
 */
package app.tests.submit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.test.R
import app.databinding3.ItemTextImageTextBinding
import app.defaults.CountDownTimerViewModel

/**
 * Binds the element of submit test
 */
class SubmitTestViewHolder(private val binding: ItemTextImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * itemName is a string resource id that is resolved through the view's context, and resourceId
     * is a drawable set on the icon.
     */
    fun bind(item: SubmitTestData, timerViewModel: CountDownTimerViewModel?) {
        binding.nameTextView.text = itemView.context.getString(item.itemName)
        binding.iconImageView.setImageResource(item.resourceId)
        // The string "1" marks the timer row. The timer text is read once at bind time, so later
        // ticks appear only when bind runs again. If timerViewModel or its value is null, the
        // value text is set to null and shows empty.
        if (item.itemColor == "1") {
            binding.valueTextView.text = timerViewModel?.timerText?.value
            binding.valueTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        } else {
            // The color is resolved from the current theme's title_text attribute, so it follows
            // light and dark themes.
            binding.valueTextView.setTextColor(
                ThemeUtils.getThemeValue(
                    itemView.context, com.dornerio.tbapp.resource_module.R.attr.title_text
                )
            )
            binding.valueTextView.text = item.itemValue
        }
    }

    companion object {
        /**
         * Shared by every instance and also usable by an adapter as the row's view type.
         */
        @LayoutRes
        val layoutResId = R.layout.item_submit_test_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubmitTestViewHolder {
            // attachToParent is false because RecyclerView attaches the row view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<ItemTextImageTextBinding>(
                inflater,
                layoutResId,
                viewGroup,
                false
            )

            return SubmitTestViewHolder(
                binding
            )
        }
    }
}
