/*
 * Turns the repository's EMI payment structures into display rows, each with a short date, amount
 * text and ordinal instalment number, and delivers them as a single-value Flow of RequestResult.
 */
package emi.usecase

import app.emi.EmiMandateRepository
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.valbeMexEmiPreview.ValbeMexEMIDetail
import com.dornerio.tbapp.network.RequestResult
import app.shared.NumberFormatting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetEmiPreviewUseCase(
    private val emiRepo: EmiMandateRepository
) {
    /**
     * Fetches EMI preview data and emits via Flow.
     */
    suspend operator fun invoke(
        userId: String?,
        studentId: String?,
        sourceId: String?
    ): Flow<RequestResult<List<ValbeMexEMIDetail>?>> = flow {
        val response = emiRepo.getEmiPreviewData(
            userId = userId,
            studentId = studentId,
            sourceId = sourceId
        )

        if (response.success) {
            // List position becomes the ordinal: index 0 gives toOrdinal(1), and index 2 gives
            // toOrdinal(3). A null data or null structure list yields Success(null), not an empty
            // list.
            val emiPreviews = response.data?.emiPaymentStructures?.mapIndexed { index, data ->
                ValbeMexEMIDetail(
                    emiDate = AppUtils.formatDateLocale(
                        AppUtils.parseServerTime(data.dueOn),
                        "MMM dd"
                    ),
                    emiAmount = data.amountToPay.toString(),
                    emiNumber = NumberFormatting.toOrdinal(index + 1)
                )
            }
            emit(RequestResult.Success(emiPreviews))
        } else {
            // Errors thrown by the repository call or the mapping, such as date parsing, skip this
            // branch and are emitted as Error by the catch operator below.
            emit(RequestResult.Error(Exception(response.message)))
        }
    }.catch { error ->
        emit(RequestResult.Error(Exception(error)))
    }

}
