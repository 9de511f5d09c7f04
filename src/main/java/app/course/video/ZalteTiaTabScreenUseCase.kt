package app.course.video

import app.goal.info.GetGoalInfoUseCase
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the ZalteTia pitch tab of the course video page: the goal's meta. Emits once: a Success
 * holding a [ZalteTiaUiModel], or an Error when there is no goal or it could not be loaded.
 */
class ZalteTiaTabScreenUseCase(
    private val goalInfoUseCase: GetGoalInfoUseCase,
) {

    fun getZalteTiaDetails(goalId: String?): Flow<RequestResult<ZalteTiaUiModel>> = flow {
        val goalMeta = goalId?.let { goalInfoUseCase.loadGoalInfo(it, CourseVideoUseCase.GOAL_PROJECTION) }
        emit(
            if (goalMeta != null) {
                RequestResult.Success(ZalteTiaUiModel(goalMeta))
            } else {
                RequestResult.Error(Throwable("Goal details could not be loaded"))
            }
        )
    }
}
