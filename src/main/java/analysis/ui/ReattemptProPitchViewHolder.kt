/*
 * Hosts the Compose reattempt card inside a RecyclerView row built from a data-binding layout
 * whose composeView receives the card. create inflates the layout and wraps it in a holder. bind
 * then sets the composeView content to ReattemptCard inside appTheme.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.ReattemptProPitchItem
import databinding.ItemReattemptTestCardWithPassProPitchBinding
import theme.appTheme

class ReattemptProPitchViewHolder(private val binding: ItemReattemptTestCardWithPassProPitchBinding) : RecyclerView.ViewHolder(
    binding.root
) {

        /**
         * Each call replaces the composeView content, so a recycled holder shows the newly bound
         * item and listener.
         */
        fun bind(item: ReattemptProPitchItem, clickListener: ReattemptClickListener) {
                binding.composeView.setContent {
                        appTheme {
                                ReattemptCard(item, clickListener)
                        }
                }
        }

        companion object {
                /**
                 * attachToParent is false because RecyclerView adds the row itself. The parent is
                 * still passed so that the layout params are resolved.
                 */
                fun create(inflater: LayoutInflater, parent: ViewGroup) : ReattemptProPitchViewHolder {
                        val binding: ItemReattemptTestCardWithPassProPitchBinding =
                                DataBindingUtil.inflate(
                                        inflater,
                                        R.layout.item_reattempt_test_card_with_pass_pro_pitch,
                                        parent,
                                        false,
                                )
                        return ReattemptProPitchViewHolder(binding = binding)
                }
        }

}
