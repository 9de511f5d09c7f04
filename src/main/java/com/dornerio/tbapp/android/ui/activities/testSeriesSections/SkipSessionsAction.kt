/*
 * Dismisses a campaign card. It hides the ComposeView, which also removes it from layout, and then
 * asks the fragment's sections view model to disable the entry point using the campaign's
 * skipSessions value.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign

internal class SkipSessionsAction(
    private val view: ComposeView,
    private val fragment: TestSeriesSectionsFragment,
    private val campaign: GameCampaign
) : () -> Unit {
    override fun invoke() {
        view.visibility = View.GONE
        fragment.getSectionsViewModel()
            .disableCgEntryPoint(campaign.skipSessions)
    }
}
