package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import app.masterclass.landing2.MasterclassLandingViewModel
import masterclass.lessons.ApiClient
import masterclass.lessons.ChatAnnouncementUseCase
import masterclass.lessons.ChatMessageUseCase
import masterclass.lessons.ChatReportUseCase
import usecases.GroupingsUseCase
import usecases.JoinUnjoinSeriesUseCase
import masterclass.lessons.MasterclassLandingLessons
import usecases.EnrollGoalUseCase
import usecases.PostSelectedGroupTagUseCase
import usecases.PreviousLessonsUseCase
import app.masterclass.repo.MasterclassSeriesRepoImpl

/**
 * Builds the landing view model for TypedViewModelFactory; every use case shares one repository
 * instance.
 */
object MasterclassLandingViewModelInitializer :
    () -> MasterclassLandingViewModel {
    override fun invoke(): MasterclassLandingViewModel {
        val seriesRepo = MasterclassSeriesRepoImpl()
        // The lessons loader and previous lessons use case share this client, which wraps the same
        // repository.
        val apiClient = ApiClient(seriesRepo)
        return MasterclassLandingViewModel(
            MasterclassLandingLessons(apiClient),
            JoinUnjoinSeriesUseCase(seriesRepo),
            ChatMessageUseCase(seriesRepo),
            GroupingsUseCase(seriesRepo),
            ChatAnnouncementUseCase(seriesRepo),
            EnrollGoalUseCase(seriesRepo),
            PostSelectedGroupTagUseCase(seriesRepo, ChatReportUseCase(seriesRepo)),
            PreviousLessonsUseCase(apiClient)
        )
    }
}
