/*
 * Composable content for a join button's row. It shows a priced label when the cheapest
 * subscription allows its price to be shown, and falls back to "Join Now" otherwise.
 */
package app.educator.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import obredex.model.PurchaseState
import app.goal.model.GoalMeta
import theme.AppTypography

internal class JoinButtonContent(
    private val purchase: PurchaseState,
    private val goal: GoalMeta?
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        val style = AppTypography.labelLarge
        // Callers must pass a Loaded purchase state, because the cast throws for any other state.
        // A null result from details or cheapestSubscription leads to the fallback text.
        val info =
            (purchase as PurchaseState.Loaded).details()?.cheapestSubscription()
        // The priced label joins the goal name and the rupee sign with the price read again from
        // the same purchase details.
        val text = if (info?.isPriceVisible() == true) {
            "Join ${goal?.goalName} ZalteTia @ \u20b9${purchase.details()!!.cheapestSubscription()!!.price()}"
        } else {
            "Join Now"
        }
        Text(
            text = text,
            style = style,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
    }
}
