package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult

/** Checks that a grouping tag exists on the server: Success(true) when it is found. */
class ChatBlockUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun getGroupingTagInfo(groupTagId: String): RequestResult<Boolean> = try {
        val response = masterclassSeriesRepo.getGroupingTagInfo(groupTagId)
        RequestResult.Success(response.isSuccessful && !response.body()?.data?._id.isNullOrEmpty())
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
