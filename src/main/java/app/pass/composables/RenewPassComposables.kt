package app.pass.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import theme.BaseColors

object RenewPassComposables {
    /**
     * maxLines of 1 keeps the label on a single line inside the row.
     */
    val renewButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text="Renew", color = BaseColors.buttonTextColor(), textAlign = TextAlign.Center, maxLines = 1, style = AppTypography.labelSmall)
    }

    /**
     * Each preview lambda passes the same daysLeft of 7 and a no-op rating callback, and they
     * differ only in the _isNPA and _lastPassSubscription flags.
     */
    val passOfferPreviewLambda2 : @Composable () -> Unit = {
        RenewPassComposables2.renewPassAndTalneVikUi(
            _isNPA = true,
            _lastPassSubscription = true,
            daysLeft = 7,
            onRatingUpdate = {}
        )
    }

    /**
     * With lambdas 2, 4 and 5, this covers all four combinations of the two flags, here both
     * false.
     */
    val passOfferPreviewLambda3 : @Composable () -> Unit = {
        RenewPassComposables2.renewPassAndTalneVikUi(
            _isNPA = false,
            _lastPassSubscription = false,
            daysLeft = 7,
            onRatingUpdate = {}
        )
    }

    val passOfferPreviewLambda4 : @Composable () -> Unit = {
        RenewPassComposables2.renewPassAndTalneVikUi(
            _isNPA = true,
            _lastPassSubscription = false,
            daysLeft = 7,
            onRatingUpdate = {}
        )
    }

    val passOfferPreviewLambda5 : @Composable () -> Unit = {
        RenewPassComposables2.renewPassAndTalneVikUi(
            _isNPA = false,
            _lastPassSubscription = true,
            daysLeft = 7,
            onRatingUpdate = {}
        )
    }
}
