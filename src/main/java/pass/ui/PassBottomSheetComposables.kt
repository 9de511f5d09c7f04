package pass.ui

import androidx.compose.runtime.Composable
import pass.composables.PlanPageBg
import theme.appTheme

/**
 * Fixed composable content for the recommended-pass sheet (TBPassBottomSheetRecommendedOnly): the
 * pass page's background, as the full pass sheet draws it on its pass page.
 */
object PassBottomSheetComposables {
    val content: @Composable () -> Unit = {
        appTheme {
            PlanPageBg(isTalneVik = true)
        }
    }
}
