/*
 * Turns a goal renewal header into lazy-list item content that draws it with GoalRenewalHeaderUI.
 */
package app.alnolia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader

private fun RenewalHeaderContent(header: GoalRenewalHeader): @Composable LazyItemScope.() -> Unit = {
    GoalRenewalHeaderUI(header)
}
