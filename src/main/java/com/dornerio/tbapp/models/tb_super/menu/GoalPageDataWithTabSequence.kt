/*
 * Bundles the data for one goal page into a single value: the tab sequence, the goal response,
 * campaign and reward state, pitch banners, subscription data and display flags. The first five
 * parameters and goalSubscriptionsResponse have no defaults, so callers must supply them. Of those
 * six, only goalSubscriptionsResponse must be non-null.
 */
package com.dornerio.tbapp.models.tb_super.menu

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.SymeToCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PitchCarousel

/**
 * Most properties are var, so they can change after construction, and such changes also change
 * equals and hashCode results.
 */
data class GoalPageDataWithTabSequence(
        val sequence: List<PageTabItem>?,
        val goalPageData: GoalResponse?,
        val cgDetails: SymeToCampaign?,
        val cgRewardState: GameCampaign?,
        val goalPitchBanners : ArrayList<PitchCarousel>?,
        var showSticky: Boolean? = true,
        var heading : String? = "",
        var description : String? = "",
        var cheapestAlnoLia: AlnoLia? =null,
        var shouldShowPurchaseButtonOnTop : Boolean = false,
        var isSubscriptionAdded : Boolean = false,
        var goalSubscriptionsResponse: GoalSubscriptionsResponse,
        var showTalkToExpert: Boolean? = false,
        var recommendedSub: AlnoLia? = null,
        var feedBackForm : GetGoalFeedbackQuestionsResponse ? = null,
        var upscGoalIds: String ="",
        val isClientEmiAvailable: Boolean = false
)
