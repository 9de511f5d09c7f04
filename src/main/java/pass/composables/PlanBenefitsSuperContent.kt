/*
 * Composable content for an AnimatedVisibility block that shows the Pass plan option. It calls
 * planSelectUiAlias with the label "Pass", the tier PassTier and the caller's selection state.
 */
package pass.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkMode

internal class PlanBenefitsSuperContent(
    private val selectedFlags: List<Boolean>,
    private val isPass: Boolean,
    private val details: PlanDetails,
    private val isSelected: Boolean
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The index argument gets a drawable id picked by isDarkMode(): the white logo in dark
        // mode, else the dark one. isPass chooses showUpgradeToTalneVik over showUpgradeToSuper as
        // the upgrade flag.
        planSelectUiAlias(
            selectedFlags = selectedFlags,
            index = if (isDarkMode()) R.drawable.ic_testbook_pass_white else R.drawable.ic_testbook_pass_dark,
            logo = "Pass",
            isTalneVikPlan = if (isPass) details.showUpgradeToTalneVik else details.showUpgradeToSuper,
            goalName = PlanTier.PassTier,
            isSelected = isSelected
        )
    }
}
