/*
 * Renders a companion product row with Jetpack Compose, inside a ComposeView that is also the
 * holder's item view. When the composable reports a deep link, the link is emitted on
 * BaseUiModule's select channel together with the item's context. If the product has a lead goal
 * id, a post-purchase redirection lead event is also posted with the user's stored mobile, id and
 * email.
 */
package app.viewall.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.ui.viewall.SuperCompanionProductUI
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.CompanionProduct
import theme.appTheme
import leads.EventTracker
import leads.LeadEvents

class CompanionProductViewHolder(
    private val composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {

    fun bindProduct(companionProduct: CompanionProduct) {
        composeView.apply {
            // setContent replaces the previous composition, so each bind shows only the latest
            // product.
            setContent {
                appTheme {
                    SuperCompanionProductUI(companionProduct) { deepLink ->
                        BaseUiModule.emitSelectChannel(Pair(itemView.context, SelectBannerDeeplinkBundle(deepLink)))
                        // No lead event is sent when leadGoalId is null, but the deep link has
                        // already been emitted.
                        companionProduct?.leadGoalId?.let { goalId ->
                            EventTracker.instance.post(
                                LeadEvents.PostLeadEvent(
                                    PostLeadBody().apply {
                                        action = "postpurchase_redirection"
                                        prodId = ""
                                        mobile = AppPrefs.getMobile()
                                        type = "goal"
                                        parentId = goalId
                                        on = ""
                                        sid = AppPrefs.getUserId()
                                        email = AppPrefs.getEmail()
                                    }
                                )
                            )
                        }
                    }
                }

            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
        ) = CompanionProductViewHolder(
            ComposeView(parent.context)
        )
    }
}
