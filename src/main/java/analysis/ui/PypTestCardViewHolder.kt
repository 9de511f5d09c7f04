/*
 * Holds a test card whose body is drawn by Compose inside a data-bound layout. Factory inflates
 * the layout. bind then sets the ComposeView content to TalneVikPitch wrapped in appTheme, passing
 * the item and the click listener straight through.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.TestPopupNameListener
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.PYPTestCardItem
import databinding.ItemReattemptTestCardWithPassProPitchBinding
import theme.appTheme

class PypTestCardViewHolder(private val binding: ItemReattemptTestCardWithPassProPitchBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutId: Int = R.layout.item_reattempt_test_card_with_pass_pro_pitch

        /**
         * Returns the companion itself, so a caller holding this reference can reach create and
         * viewType.
         */
        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): PypTestCardViewHolder {
            val binding: ItemReattemptTestCardWithPassProPitchBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return PypTestCardViewHolder(binding)
        }
    }

    fun bind(item: PYPTestCardItem, clickListener: TestPopupNameListener) {
        // setContent replaces any earlier content, so a recycled holder shows only the item from
        // the latest bind.
        binding.composeView.setContent {
            appTheme {
                TalneVikPitch(item, clickListener)
            }
        }
    }
}
