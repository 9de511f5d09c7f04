/*
 * Sends one join or leave request for a series and turns the reply into a single RequestResult
 * emission each time the flow is collected.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Joins or leaves a masterclass series; emits Success(join) once the server accepts it. */
class JoinUnjoinSeriesUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    fun execute(seriesId: String, join: Boolean, pushEnable: Boolean): Flow<RequestResult<Boolean>> =
        flow<RequestResult<Boolean>> {
            val response = masterclassSeriesRepo.joinUnjoinMasterclassSeries(seriesId, join, pushEnable)
            // Success echoes the requested join flag, not any state from the reply; a null reply
            // or a null message falls back to Request Failure.
            if (response?.success == true) emit(RequestResult.Success(join))
            else emit(RequestResult.Error(Exception(response?.message ?: "Request Failure")))
        }.catch { emit(RequestResult.Error(it)) }
}
