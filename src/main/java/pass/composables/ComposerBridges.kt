package pass.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dornerio.tbapp.models.misc.ProductPitch

/**
 * The plan comparison's composables as the compiled content lambdas of this package
 * (PlanListContent, PlanSectionContent) call them: with the composer, the changed flags and, where
 * the composable has defaults, the default mask passed by hand. Each runs the composable in that
 * composer.
 */
@Suppress("UNCHECKED_CAST")
private fun composeIn(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** isDarkMode() */
internal fun isDarkMode(composer: Composer, changed: Int): Boolean {
    var dark = false
    composeIn(composer) { dark = app.ui.components.isDarkMode() }
    return dark
}

/** CurrentPlanUpgradeToHeader; bit 0 of the mask leaves the modifier at its default. */
internal fun CurrentPlanUpgradeToHeader(
    modifier: Modifier?,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    composer: Composer,
    changed: Int,
    default: Int
) = composeIn(composer) {
    CurrentPlanUpgradeToHeader(
        modifier = if (default and 1 != 0) Modifier else modifier!!,
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
}

/** PlanBenefitsColumn */
internal fun PlanBenefitsColumn(modifier: Modifier, plans: List<ProductPitch>, composer: Composer, changed: Int) =
    composeIn(composer) { PlanBenefitsColumn(modifier = modifier, plans = plans) }

/** PlansWhatIncludedUI; bit 4 of the mask leaves showRadioButton at its default. */
internal fun PlansWhatIncludedUI(
    modifier: Modifier,
    status: List<Boolean>,
    icon: Int,
    goalName: String,
    showRadioButton: Boolean,
    onSelect: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) = composeIn(composer) {
    PlansWhatIncludedUI(
        modifier = modifier,
        status = status,
        icon = icon,
        goalName = goalName,
        showRadioButton = if (default and 16 != 0) true else showRadioButton,
        onSelect = onSelect
    )
}
