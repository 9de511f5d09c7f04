/*
 * Shows a gift box animation for one campaign under the fixed label "Test Series Sections". It
 * passes a SkipSessionsAction built from the same view, fragment and campaign as the callback.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.course.ui2.GiftBoxAnimation
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign

@Composable
internal fun CampaignCardContent(
    campaign: GameCampaign,
    view: ComposeView,
    fragment: TestSeriesSectionsFragment
) {
    GiftBoxAnimation(campaign, "Test Series Sections", SkipSessionsAction(view, fragment, campaign))
}
