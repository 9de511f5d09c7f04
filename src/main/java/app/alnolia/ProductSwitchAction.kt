/*
 * Handles a product switch for a goal by posting a products_switched lead, notifying the view
 * model for that goal, and then selecting the subscription's id.
 */
package app.alnolia

import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import leads.EventTracker
import leads.LeadEvents
import app.obdaria.AlnoLiaViewModel

internal class ProductSwitchAction(
    private val viewModel: AlnoLiaViewModel,
    private val goal: Goal?,
    private val subscription: AlnoLia,
) : (String) -> Unit {
    /**
     * The String argument is ignored; the subscription fixed at construction decides which id is
     * selected, and a null goal yields an empty goal id.
     */
    override fun invoke(it: String) {
        val postLeadBody = PostLeadBody()
        val goalId = goal?.goalId ?: ""
        postLeadBody.action = "products_switched"
        postLeadBody.parentId = goalId
        postLeadBody.type = "goal"
        EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))
        viewModel.postProductsSwitchedForGoal(goalId)
        viewModel.setAlnoLiaId(subscription.id)
    }
}
