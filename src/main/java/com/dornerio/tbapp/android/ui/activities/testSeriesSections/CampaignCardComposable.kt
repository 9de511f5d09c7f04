/*
 * Wraps the campaign card content in the app theme, so the gift box card and its skip action
 * render with the app's styling.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import theme.appTheme

@Composable
internal fun CampaignCardComposable(
    campaign: GameCampaign,
    view: ComposeView,
    fragment: TestSeriesSectionsFragment
) {
    appTheme {
        CampaignCardContent(campaign, view, fragment)
    }
}
