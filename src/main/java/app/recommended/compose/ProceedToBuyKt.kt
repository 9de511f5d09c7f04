/*
 * Draws a bar that offers a recommended pass: a dashed-border row with the price on the left and a
 * buy button on the right. The price text, button label, button colour and click behaviour all
 * come from the optional TBPass. A null plan gives empty texts, the disabled colour and a click
 * that does nothing through BuyClickAction.
 */
package app.recommended.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.PrimaryButton
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import xv0.dashedBorder
import theme.AppTypography
import theme.BaseColors

@Composable
fun BuyRecommendedPlanUI(plan: TBPass?, onClick: (TBPass) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                borderColor = BaseColors.cardBorderColor(),
                alpha = 0.06f,
                cornerRadius = 4.dp,
                dashLength = (-2).dp
            )
            .background(MaterialTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
                            // The struck-through old price, followed by a 6dp gap, appears only
                            // when oldCost is above cost; an old price that is equal or lower is
                            // not shown.
                            if(plan != null && plan.oldCost > plan.cost) {
                                Text(
                                    style = AppTypography.oldPriceTextStyle().copy(
                                        textDecoration = TextDecoration.LineThrough
                                    ),
                                    color = BaseColors.oldPriceColor(),
                            text = "\u20B9${"%,d".format(plan.oldCost)}"
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    // Prices are prefixed with the rupee sign and formatted with %,d, which groups
                    // digits by the default locale, so 12999 becomes ₹12,999 in an English locale.
                    Text(
                        style = AppTypography.priceTextStyle(),
                        color = MaterialTheme.colors.onBackground,
                text = if (plan == null) "" else "\u20B9${"%,d".format(plan.cost)}"
            )
        }

        Column(horizontalAlignment = Alignment.End) {
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 12.dp, horizontal = 16.dp)
            ) {
                // The ConstraintLayout holds only this one reference, pinned to all four parent
                // edges, with the button height capped at 40dp.
                val (button) = createRefs()
                // The label is the buy string resource, a space, then the plan title, and a null
                // plan gives an empty label.
                val buttonText = if (plan == null) "" else "${stringResource(id = R.string.buy)} ${plan?.title}"
                val buttonColor = if (plan == null) BaseColors.disabledButtonColor() else BaseColors.buyButtonColor()
                // onClick receives the plan only through BuyClickAction, which skips the call when
                // the plan is null.
                PrimaryButton(
                    Modifier
                        .constrainAs(button, ConstrainEdgesLambda)
                        .heightIn(max = 40.dp)
                        .wrapContentWidth(),
                    Modifier.padding(vertical = 8.dp, horizontal = 24.dp),
                    buttonText,
                    backgroundColor = buttonColor,
                    onClick = BuyClickAction(plan, onClick)
                )
            }
        }
    }
}
