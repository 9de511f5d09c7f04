/*
 * Handles a tap on the brochure row: with a non-empty PDF list it logs the callback event, then
 * either hands the whole list to the view model or downloads the first PDF.
 */
package app.reqcallback

import android.content.Context
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import app.goal.ReqCallBackDataModel
import app.animation.RequestCallbackViewModel

internal class OnClickPdfAction(private val currPdfList: List<CurrPdf>?, private val reqCallBackDataModel: ReqCallBackDataModel?, private val varient: String, private val popUpType: String, private val multiplePopup: String, private val context: Context, private val isNextAnnualQuestionPaper: Boolean, private val viewModel: RequestCallbackViewModel) : (() -> Unit) {
    override fun invoke() {
        // A null or empty list makes the tap do nothing, not even the logging.
        currPdfList?.apply {
            if (isNotEmpty()) {
                logCallbackEvent(
                    reqCallBackDataModel?.goalId.orEmpty(), reqCallBackDataModel?.goalName.orEmpty(), varient, popUpType, multiplePopup, context
                )
                // Only a next-annual question paper with several PDFs goes to setCurrPdfList; e.g.
                // three PDFs here go to the view model, while three PDFs in any other case
                // download only the first.
                if (isNextAnnualQuestionPaper) {
                    if (size > 1) viewModel.setCurrPdfList(this)
                    else downloadBrochure(this[0], viewModel, reqCallBackDataModel, varient, context)
                } else downloadBrochure(this[0], viewModel, reqCallBackDataModel, varient, context)
            }
        }
    }
}
