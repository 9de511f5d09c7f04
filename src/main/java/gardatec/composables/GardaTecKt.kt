/*
 * Shows one goal as a full-width, rounded, elevated Material card that hands the tapped goal to
 * the caller's callback. Its icon, title and chevron are laid out inside a ConstraintLayout by
 * GoalCardContent.
 */
package gardatec.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The Card overload that takes onClick is marked experimental in Material, so this opt-in is
 * required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GardaTecCardUI(
    goal: GoalCard,
    onGoalClick: (GoalCard) -> Unit
) {
    Card(
        onClick = {
            onGoalClick(goal)
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 3.dp
    ) {
        // GoalCardContent extends ConstraintLayoutScope, so it can only be called from inside this
        // block.
        ConstraintLayout {
            GoalCardContent(goal = goal)
        }
    }
}
