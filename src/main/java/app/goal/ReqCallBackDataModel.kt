/*
 * Callback request details for a goal; the PDF list and icon default to null.
 */
package app.goal

import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

data class ReqCallBackDataModel(
    val goalName: String,
    val pdfUrl: List<CurrPdf>? = null,
    val icon: String? = null,
    val goalId: String
)
