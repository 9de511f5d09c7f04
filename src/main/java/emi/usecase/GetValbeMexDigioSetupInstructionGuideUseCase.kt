/*
 * Loads the Digio setup guide and builds the how-it-works screen state from it: PDF link,
 * prerequisite items and numbered instruction steps.
 */
package emi.usecase

import app.emi.EmiMandateRepository
import com.dornerio.tbapp.models.valbeMexHowToEnable.ValbeMexHowToEnableStep
import com.dornerio.tbapp.models.valbeMexHowToEnable.ValbeMexSetupPrerequisiteItem
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowItWorksScreenUiState
import com.dornerio.tbapp.network.RequestResult

class GetValbeMexDigioSetupInstructionGuideUseCase(
    private val emiRepo: EmiMandateRepository
)  {
    suspend operator fun invoke(): RequestResult<EmiHowItWorksScreenUiState> {
        return try {
            val response = emiRepo.getDigioEnableGuide()
            val data = response.data
            if(response.success && data != null) {
                // The first two positional arguments are passed as false and null. Missing
                // prerequisites or instructions become empty lists, and steps are numbered from 1,
                // so the first instruction is step 1.
                val uiState = EmiHowItWorksScreenUiState(
                    false,
                    null,
                    pdfLink = data.pdfLink,
                    prerequisiteData = data.prerequisite?.map { ValbeMexSetupPrerequisiteItem(it) } ?: emptyList(),
                    instructions = data.instructions?.mapIndexed { index, instruction ->
                        ValbeMexHowToEnableStep(instruction.instruction, index + 1, instruction.images)
                    } ?: emptyList()
                )
                RequestResult.Success(uiState)
            } else {
                RequestResult.Error(Exception(response.message))
            }
        } catch (e: Exception) {
            // Unlike its sibling use cases, this one returns the exception without printing a
            // stack trace.
            RequestResult.Error(e)
        }
    }
}
