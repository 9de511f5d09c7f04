package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult

/** Checks that a goal exists on the server: Success(true) when it is found. */
class ChatDeleteUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun getGoalIdInfo(goalID: String): RequestResult<Boolean> = try {
        val response = masterclassSeriesRepo.getGoalIdInfo(goalID)
        RequestResult.Success(response.isSuccessful && !response.body()?.data?._id.isNullOrEmpty())
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
