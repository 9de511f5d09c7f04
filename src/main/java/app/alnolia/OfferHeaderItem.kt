/*
 * Draws the offers header row: a "offer for you" title on the left and an "apply coupon" text on
 * the right. Only the right-hand text is clickable, and it calls viewModel.onApplyCouponClick
 * through CouponApplyClickListener. Both texts share the header typography but use different theme
 * colours: onSurface for the title and secondaryVariant for the action.
 */
package app.alnolia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.obdaria.AlnoLiaViewModel
import theme.AppTypography

internal class OfferHeaderItem(private val viewModel: AlnoLiaViewModel) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // A plain Modifier is the starting point for the row and both texts; each chain builds a
        // new modifier, so they don't affect one another.
        val modifier = Modifier
        // SpaceBetween pushes the two texts to opposite ends within the 16 dp side padding, and
        // CenterVertically lines them up when their heights differ.
        Row(
            modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.offer_for_you),
                modifier = modifier.wrapContentWidth(), color = MaterialTheme.colors.onSurface,
                style = AppTypography.headerStyle()
            )
            Text(
                stringResource(R.string.apply_coupon),
                modifier = modifier.wrapContentWidth().clickable(onClick = CouponApplyClickListener(viewModel)),
                color = MaterialTheme.colors.secondaryVariant, style = AppTypography.headerStyle()
            )
        }
    }
}
