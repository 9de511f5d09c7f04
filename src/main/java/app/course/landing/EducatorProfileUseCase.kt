/*
 * Assembles the educator profile bottom sheet state as a flow that emits once.
 * fetchProfileBottomSheet loads the faculty profile, and it loads goal info and purchase state
 * only when a goal id is given. It then emits a single Success that wraps an
 * EducatorProfileUiState.
 */
package app.course.landing

import app.educator.state.EducatorProfileUiState
import app.goal.info.GetGoalInfoUseCase
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.GetFacultyProfileWithFollowStatusUseCase
import educator.usecases.PurchaseStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import obredex.model.BioSectionData

class EducatorProfileUseCase(
    private val facultyProfileUseCase: GetFacultyProfileWithFollowStatusUseCase,
    val purchaseStateUseCase: PurchaseStateUseCase,
    val goalInfoUseCase: GetGoalInfoUseCase,
) {

    suspend fun fetchProfileBottomSheet(
        source: String,
        goalId: String?,
    ): Flow<RequestResult<out Any>> {
        // The loads run one after another, and only when the flow is collected, so they repeat on
        // each collection. Exceptions from them are not caught here and reach the collector.
        return flow {
            // A null goalId is passed as an empty string here, while the goal info and purchase
            // state calls are skipped.
            val bio = facultyProfileUseCase.getFacultyProfile(source, goalId ?: "")
            val goalMeta = goalId?.let {
                goalInfoUseCase.loadGoalInfo(
                    it,
                    "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 },\"currPdf\":1,\"brochurePdf\":1} }"
                )
            }
            val state = goalId?.let { purchaseStateUseCase.getPurchaseState(it) }
            val uiComponents = mutableListOf<BioSectionData>()
            // uiComponents holds the bio only when one was returned; otherwise it stays empty.
            bio?.let { uiComponents.add(it) }
            val uiState = EducatorProfileUiState(
                facultyBio = bio,
                goalMeta = goalMeta,
                purchaseState = state,
                uiComponents = uiComponents
            )
            emit(RequestResult.Success(uiState))
        }
    }


}
