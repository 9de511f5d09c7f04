package usecases

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal.MasterclassEnrollGoalResponse

/** Makes a goal the student's current goal; null when the call fails. */
class EnrollGoalUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun enrollInGoal(goalId: String): MasterclassEnrollGoalResponse? =
        masterclassSeriesRepo.enrollInGoal(goalId)
}
