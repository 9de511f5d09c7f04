/*
 * Shows a benefits card inside a RecyclerView row. create inflates a data-binding layout whose
 * ComposeView hosts the content. bind then renders the item's benefits under appTheme as a column
 * of TalneVikBenefitCard entries on a rounded surface. Build the holder through create so the
 * binding matches the layout, then call bind for each item shown.
 */
package payment.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeViewBinding
import com.dornerio.tbapp.models.postPaymentSelectScreen.TalneVikBenefitsItemType
import com.dornerio.tbapp.payment.R
import galmetia.ui.TalneVikBenefitCard
import theme.appTheme

class TalneVikBenefitsViewHolder(
    private val binding: ComposeViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        private val LAYOUT = R.layout.item_post_pass_pro_purchase_benefits

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TalneVikBenefitsViewHolder {
            // The layout's generated binding must be a ComposeViewBinding, or this cast throws
            // ClassCastException; passing false leaves attaching the row to the RecyclerView.
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            ) as ComposeViewBinding

            return TalneVikBenefitsViewHolder(binding)
        }

        fun getLayoutRes(): Int {
            return LAYOUT
        }
    }

    fun bind(item: TalneVikBenefitsItemType) {
        // setContent replaces any earlier composition, so a recycled holder shows only the
        // benefits of the item bound last.
        binding.composeView.setContent {
            appTheme {
                // Modifier order matters here: the first horizontal padding sits outside the clip
                // and background, leaving a 16dp transparent margin, while the later vertical
                // padding insets the content inside the surface.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(5))
                        .background(MaterialTheme.colors.surface)
                        .padding(vertical = 16.dp, horizontal = 0.dp)
                        .wrapContentHeight()
                ) {
                    // For three benefits, the third argument is true at indices 0 and 1 and false
                    // at index 2; an empty list leaves the column empty.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The last benefit is drawn without a trailing divider
                        item.benefits.forEachIndexed { index, benefit ->
                            TalneVikBenefitCard(
                                benefit,
                                true,
                                index != item.benefits.size - 1
                            )
                        }
                    }
                }
            }
        }
    }
}
