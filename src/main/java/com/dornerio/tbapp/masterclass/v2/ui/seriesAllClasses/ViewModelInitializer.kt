/*
 * Builds a new MasterclassSeriesAllClassesViewModel for the view model factory, wiring each of its
 * four use cases to one repository.
 */
package com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses

import app.masterclass.repo.MasterclassSeriesRepoImpl
import masterclass.lessons.ChatUserUseCase
import masterclass.lessons.GetMasterclassLessonsBySeriesIDUseCase
import masterclass.lessons.GetMasterclassSeriesDetailsUseCase
import masterclass.lessons.JoinUnjoinSeriesUseCase
import masterclass.lessons.SeriesAllClassesLessons
import app.masterclass.landing2.MasterclassSeriesAllClassesViewModel

internal object ViewModelInitializer : () -> MasterclassSeriesAllClassesViewModel {
    override fun invoke(): MasterclassSeriesAllClassesViewModel {
        // One repository instance is made per invocation and shared by every use case below.
        val repository = MasterclassSeriesRepoImpl()
        return MasterclassSeriesAllClassesViewModel(
            getMasterclassSeriesDetailsUseCase = GetMasterclassSeriesDetailsUseCase(repository),
            getMasterclassLessonsBySeriesIDUseCase = SeriesAllClassesLessons(GetMasterclassLessonsBySeriesIDUseCase(repository)),
            joinUnjoinSeriesUseCase = JoinUnjoinSeriesUseCase(repository),
            setUnsetRemindMeUseCase = ChatUserUseCase(repository)
        )
    }
}
