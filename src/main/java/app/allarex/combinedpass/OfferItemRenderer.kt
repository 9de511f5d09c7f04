/*
 * Lays out one full-width row with 16 dp padding on the start, top and end sides. The
 * offer-for-you heading sits on the left and the apply-coupon link on the right, both in
 * titleMedium. Tapping the link calls emitPassSubscriptionEvent on the view model through
 * ApplyCouponClickAction.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTypography
import com.dornerio.tbapp.resource_module.R

/**
 * Renders the "offer for you" header plus the "apply coupon" link.
 */
@JvmInline
value class OfferItemRenderer(
    private val viewModel: CombinedPassViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // SpaceBetween pushes the two texts to opposite ends, and CenterVertically lines them up
        // on a shared middle if their heights differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.offer_for_you),
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium,
            )
            // Only this text is clickable; the primary color sets it apart from the onSurface
            // heading.
            Text(
                text = stringResource(R.string.apply_coupon),
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(
                        onClick = ApplyCouponClickAction(viewModel),
                    ),
                color = MaterialTheme.colors.primary,
                style = AppTypography.titleMedium,
            )
        }
    }
}
