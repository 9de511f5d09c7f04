/*
 * Builds the activity-scoped shared view model for TypedViewModelFactory, creating a new
 * repository on each call and wrapping it in a chat-message use case.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.masterclass.repo.MasterclassSeriesRepoImpl
import masterclass.lessons.ChatMessageUseCase

object MasterclassSharedViewModelInitializer :
    () -> MasterclassLandingSharedViewModel {

    override fun invoke(): MasterclassLandingSharedViewModel {
        val seriesRepo = MasterclassSeriesRepoImpl()
        return MasterclassLandingSharedViewModel(ChatMessageUseCase(seriesRepo))
    }
}
