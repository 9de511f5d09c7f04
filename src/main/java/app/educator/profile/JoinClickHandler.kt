/*
 * Click handler for a join action. It always reports a social click first, then forwards the
 * goal's id and name to onJoin.
 */
package app.educator.profile

import android.content.Context
import obredex.model.BioSectionData
import app.goal.model.GoalMeta

internal class JoinClickHandler(
    private val goal: GoalMeta?,
    private val purchase: BioSectionData,
    private val context: Context,
    private val onJoin: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs even when goal is null, sending empty strings for the id and name.
        trackSocialClick(
            goal?.gId ?: "",
            purchase.name,
            goal?.goalName ?: "",
            context,
            "JoinZalteTia",
            "join zalteTia"
        )
        // onJoin is skipped entirely when there is no goal.
        goal?.let {
            onJoin(it.gId, it.goalName)
        }
    }
}
