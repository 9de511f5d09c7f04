package pass.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails

internal class PlanBenefitsRowContent(
    private val selectedFlags: List<Boolean>,
    private val index: Int,
    private val isTalneVik: Boolean,
    private val details: PlanDetails,
    private val isSelected: Boolean
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // isTalneVik switches the label, the upgrade flag and the tier together: "Pass Pro",
        // showUpgradeToTalneVik and TalneVikTier, or goalName, showUpgradeToSuper and SuperTier.
        planSelectUiAlias(
            selectedFlags = selectedFlags,
            index = index,
            logo = if (isTalneVik) "Pass Pro" else details.goalName,
            isTalneVikPlan = if (isTalneVik) details.showUpgradeToTalneVik else details.showUpgradeToSuper,
            goalName = if (isTalneVik) PlanTier.TalneVikTier else PlanTier.SuperTier,
            isSelected = isSelected
        )
    }
}
