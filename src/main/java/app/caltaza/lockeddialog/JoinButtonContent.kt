/*
 * Renders the join button's label inside the button's row, choosing between a priced offer and a
 * plain prompt.
 */
package app.caltaza.lockeddialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.testseries.model.TestSeriesLockedDialogUiModel
import theme.buttonTextStyle

@Composable
fun RowScope.JoinButtonContent(goalData: TestSeriesLockedDialogUiModel) {
    // The safe-call chain turns any null link into false, so the !! calls below run only when the
    // subscription, purchase info and price are all present and the price is enabled; for example,
    // title X and value 499 give "Join X ZalteTia @ ₹499".
    val showPrice = goalData.getGoalCheapestSubscription()?.getPurchaseInfo()?.getPrice()?.isEnabled() == true
    val price = if (showPrice) {
        "Join ${goalData.getGoalTitle()} ZalteTia @ ₹${goalData.getGoalCheapestSubscription()!!.getPurchaseInfo()!!.getPrice()!!.getValue()}"
    } else "Join Now"
    Text(
        text = "$price",
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colors.onSecondary,
        textAlign = TextAlign.Center,
        style = buttonTextStyle
    )
}
