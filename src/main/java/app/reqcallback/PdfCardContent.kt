/*
 * Renders ExpertWillCallYouUI from the UI state and goal data, and wires its brochure action to an
 * OnClickPdfAction built from the same constructor values.
 */
package app.reqcallback

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import app.goal.ReqCallBackDataModel
import app.callback.state.RequestCallbackUiState
import app.animation.RequestCallbackViewModel

/**
 * uiState supplies the shown name and number; the other fields, including reqCallBackDataModel,
 * are also forwarded to OnClickPdfAction.
 */
internal class PdfCardContent(private val uiState: RequestCallbackUiState, private val reqCallBackDataModel: ReqCallBackDataModel?, private val currPdfList: List<CurrPdf>?, private val varient: String, private val popUpType: String, private val multiplePopup: String, private val context: Context, private val isNextAnnualQuestionPaper: Boolean, private val viewModel: RequestCallbackViewModel) {
   /**
    * Each composition builds a new OnClickPdfAction, so a tap uses the values from the latest
    * composition.
    */
   @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Null name, number or goal name become empty strings; the brochure row is always passed
        // disabled here.
        ExpertWillCallYouUI(
            studentName = uiState.studentName.orEmpty(), mobileNum = uiState.mobileNum.orEmpty(), isEnabled = false, goalName = reqCallBackDataModel?.goalName.orEmpty(), onDownloadBrochure = OnClickPdfAction(currPdfList, reqCallBackDataModel, varient, popUpType, multiplePopup, context, isNextAnnualQuestionPaper, viewModel)
        )
    }
}
