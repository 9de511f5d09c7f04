/*
 * Compose content for the pass renewal UI: a one-line "Renew" label and preview lambdas that
 * render `RenewPassAndTalneVikUI` with fixed inputs.
 */
package app.pass.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import theme.BaseColors

object RenewPassComposables {
    /**
     * The `RowScope` receiver lets this lambda serve as the content of a Row-based slot. The label
     * is centered and capped at one line in the small label style with the button text color.
     */
    val renewButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text="Renew", color = BaseColors.buttonTextColor(), textAlign = TextAlign.Center, maxLines = 1, style = AppTypography.labelSmall)
    }

    /**
     * Each preview lambda passes the same daysLeft of 7 and a no-op renew callback, and they
     * differ only in the isPass and isPro flags.
     */
    val passOfferPreviewLambda2 : @Composable () -> Unit = {
        RenewPassAndTalneVikUI(
            isPass = true,
            isPro = true,
            daysLeft = 7,
            onRenewPassAndTalneVikCtaClicked = {}
        )
    }

    /**
     * Together with `passOfferPreviewLambda2` and the two lambdas below, this covers all four
     * combinations of `isPass` and `isPro`.
     */
    val passOfferPreviewLambda3 : @Composable () -> Unit = {
        RenewPassAndTalneVikUI(
            isPass = false,
            isPro = false,
            daysLeft = 7,
            onRenewPassAndTalneVikCtaClicked = {}
        )
    }

    val passOfferPreviewLambda4 : @Composable () -> Unit = {
        RenewPassAndTalneVikUI(
            isPass = true,
            isPro = false,
            daysLeft = 7,
            onRenewPassAndTalneVikCtaClicked = {}
        )
    }

    val passOfferPreviewLambda5 : @Composable () -> Unit = {
        RenewPassAndTalneVikUI(
            isPass = false,
            isPro = true,
            daysLeft = 7,
            onRenewPassAndTalneVikCtaClicked = {}
        )
    }
}
