package usecase

import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult
import emi.repository.EmiRepository

/**
 * Loads a course's EMI options for EmiViewModel and reports them as a RequestResult: Success with
 * the plan, or Error with what the repository threw.
 */
class EmiUseCase(private val repository: EmiRepository) {

    suspend fun getStudentEmi(courseId: String): RequestResult<EmiPlanResult> = try {
        RequestResult.Success(repository.getStudentEmi(courseId))
    } catch (e: Exception) {
        RequestResult.Error(e)
    }

    suspend fun getFirstEmi(courseId: String, emiPlanId: String, couponCode: String): RequestResult<EmiPlanResult> = try {
        RequestResult.Success(repository.getFirstEmiPlans(courseId, emiPlanId, couponCode))
    } catch (e: Exception) {
        RequestResult.Error(e)
    }
}
