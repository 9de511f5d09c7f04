/*
 * Decides what a back press on AlnoLiaFragment does, using the goal view model's current goal and
 * the SymeToSingleton enabled and popup-allowed flags. It either asks the view model to show the
 * campaign back popup or leaves the screen.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import com.dornerio.tbapp.models.tb_super.goalpage.SymeToCampaign
import app.symeto.SymeToSingleton

private class BackPressHandler(private val fragment: AlnoLiaFragment) : () -> Unit {
    override fun invoke() {
        val goal = fragment.goalViewModel.getGoal()
        val symeToCampaign: SymeToCampaign? =
            goal?.goalProperties?.symeToCampaign

        val shouldShow =
            SymeToSingleton.isEnabled && SymeToSingleton.isPopupAllowed

        // Show the campaign's back popup once instead of leaving the screen
        if (shouldShow && !symeToCampaign?.backPopupImage.isNullOrEmpty() &&
            (symeToCampaign?.isHidden == false || SymeToSingleton.isEmployeeUserReady) && !symeToCampaign?.id.isNullOrEmpty() && !fragment.goalViewModel.isBackPopupShown()
        ) {
            // Every condition must hold, and a null campaign fails the image and id checks. Here
            // only the view model flag is set and no navigation happens.
            fragment.goalViewModel.setShowBackPopup(true)
        } else {
            // Leaving closes the enclosing AlnoLiaBottomSheet when the fragment sits in one, and
            // otherwise falls back to the activity's back handling.
            if (fragment.parentFragment is AlnoLiaBottomSheet)
                (fragment.parentFragment as AlnoLiaBottomSheet).dismiss()
            else
                fragment.activity?.onBackPressed()
        }
    }
}
