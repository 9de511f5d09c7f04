/*
 * Hosts a Compose card inside a data-bound layout. Each bind sets fresh content on the binding's
 * composeView.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import databinding.ItemReattemptTestCardWithPassProPitchBinding
import theme.appTheme

/** The reattempt card with the pass pro pitch, drawn in Compose inside the pitch card layout. */
class ReattemptTalneVikViewHolder(private val binding: ItemReattemptTestCardWithPassProPitchBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ReattemptTestCardItem, clickInterface: CtaClickListener) {
        // setContent replaces the earlier composition, so a recycled holder shows only the newest
        // item.
        binding.composeView.setContent {
            appTheme {
                // itemView is passed along so the composable can use the holder's root view.
                ReattemptCtaWithTalneVikPitchNew(item, clickInterface, itemView)
            }
        }
    }

    companion object Factory {
        val factory: Factory get() = this

        /**
         * The layout id is also the view type, the same id that create inflates.
         */
        val viewType: Int = R.layout.item_reattempt_test_card_with_pass_pro_pitch

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptTalneVikViewHolder =
            ReattemptTalneVikViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }
}
