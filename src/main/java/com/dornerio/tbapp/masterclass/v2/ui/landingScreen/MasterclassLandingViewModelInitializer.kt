/*
 * Builds a MasterclassLandingViewModel from its use cases for TypedViewModelFactory, which calls
 * it when the fragment first requests the view model. Each call creates a new repository, so the
 * view model never shares it with the activity-scoped shared view model.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import app.masterclass.landing2.MasterclassLandingViewModel
import masterclass.lessons.GetMasterclassLessonsUseCase
import masterclass.lessons.ChatAnnouncementUseCase
import masterclass.lessons.ChatMessageUseCase
import masterclass.lessons.ChatReportUseCase
import usecases.GroupingsUseCase
import masterclass.lessons.JoinUnjoinSeriesUseCase
import masterclass.lessons.MasterclassLandingLessons
import usecases.EnrollGoalUseCase
import usecases.PostSelectedGroupTagUseCase
import masterclass.lessons.GetMasterclassPreviousLessonsByGroupTagIDUseCase
import app.masterclass.repo.MasterclassSeriesRepoImpl

object MasterclassLandingViewModelInitializer :
    () -> MasterclassLandingViewModel {
    override fun invoke(): MasterclassLandingViewModel {
        // All use cases built in this call receive this one repository instance.
        val seriesRepo = MasterclassSeriesRepoImpl()
        // The lessons loader and previous lessons use case share this lessons use case, which wraps
        // the same repository.
        val apiClient = GetMasterclassLessonsUseCase(seriesRepo)
        // Arguments are positional, so their order must match the view model's constructor.
        return MasterclassLandingViewModel(
            MasterclassLandingLessons(apiClient),
            JoinUnjoinSeriesUseCase(seriesRepo),
            ChatMessageUseCase(seriesRepo),
            GroupingsUseCase(seriesRepo),
            ChatAnnouncementUseCase(seriesRepo),
            EnrollGoalUseCase(seriesRepo),
            PostSelectedGroupTagUseCase(seriesRepo, ChatReportUseCase(seriesRepo)),
            GetMasterclassPreviousLessonsByGroupTagIDUseCase(apiClient)
        )
    }
}
