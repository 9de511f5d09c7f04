/*
 * Holds one overview payload that bundles a goal's identity, its page and subscription responses,
 * and optional pricing, banner, campaign and display-flag values for a single screen.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.SymeToCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PitchCarousel

/**
 * Only the list, the two IDs and the two responses are required. Every property except
 * isClientEmiAvailable is a var, so holders can change flags after building. itemsList is typed
 * Any, so readers must check each element's type.
 */
data class SyriLinOverviewResponse(
    var itemsList: List<Any>,
    var goalId: String,
    var goalTitle: String,
    var cheapestAlnoLia: AlnoLia? = null,
    var goalPitchBanners: ArrayList<PitchCarousel>? = null,
    var shouldShowPurchaseButtonOnTop: Boolean = false,
    var isSubscriptionAdded: Boolean = false,
    var cgDetails: SymeToCampaign? = null,
    var cgRewardState: GameCampaign? = null,
    var showFeedbackPopup: Boolean = false,
    var showSticky: Boolean? = true,
    var heading: String? = "",
    var description: String? = "",
    var goalPageData: GoalResponse,
    var goalSubscriptionsResponse: GoalSubscriptionsResponse,
    val isClientEmiAvailable: Boolean = false,
)
