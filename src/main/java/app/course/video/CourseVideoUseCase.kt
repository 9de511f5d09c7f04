package app.course.video

import app.daltevia.ui.DalteViaVideoUiState
import app.goal.info.GetGoalInfoUseCase
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import educator.EducatorProfile
import entity.EntityInfo
import educator.usecases.PurchaseStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the free lesson page of a course video: the lesson's title and teachers (the first one's
 * courses the courses tab lists), the goal's meta and curriculum pdf, and whether the goal can be bought. Emits once: a
 * Success holding a [DalteViaVideoUiState], or an Error.
 */
class CourseVideoUseCase(
    private val courseVideoRepo: CourseVideoRepo,
    private val goalInfoUseCase: GetGoalInfoUseCase,
    private val purchaseStateUseCase: PurchaseStateUseCase,
) {

    operator fun invoke(
        entityId: String,
        contentClickedFrom: String,
        parentId: String,
        goalId: String?,
        parentType: String,
    ): Flow<RequestResult<DalteViaVideoUiState>> = flow {
        val result = try {
            // The lesson inside its course (parentId), as CourseVideoViewModel loads an entity.
            val details = courseVideoRepo.getEntityDetails(parentId, entityId, ENTITY_PROJECTION, "")
            val instructorId = details.entity.instructors?.firstOrNull()?.id
            // Without a goal, goalMeta and purchaseState stay null.
            val goalMeta = goalId?.let { goalInfoUseCase.loadGoalInfo(it, GOAL_PROJECTION) }
            val purchaseState = goalId?.let { purchaseStateUseCase.getPurchaseState(it) }
            RequestResult.Success(
                DalteViaVideoUiState(
                    purchaseState = purchaseState,
                    alnoLia = purchaseState?.garriRexInfo?.cheapestSubscription,
                    goalMeta = goalMeta,
                    educatorProfile = instructorId?.let { EducatorProfile(it) },
                    educators = details.entity.instructors?.takeIf { it.isNotEmpty() },
                    entityInfo = EntityInfo(details.entity.name),
                    curriculumPdf = goalMeta?.superCurriculumItem?.currPdf?.firstOrNull()?.url,
                )
            )
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
        emit(result)
    }

    companion object {
        private const val ENTITY_PROJECTION = "{\"entity\":{\"name\":1,\"instructors\":1}}"

        /** The goal fields the page shows, as EducatorProfileUseCase asks for them. */
        const val GOAL_PROJECTION =
            "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 },\"currPdf\":1,\"brochurePdf\":1} }"
    }
}
