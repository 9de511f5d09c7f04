package app.reqcallback

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import app.goal.ReqCallBackDataModel
import app.callback.state.RequestCallbackUiState
import app.animation.RequestCallbackViewModel

internal class PdfCardContent(private val uiState: RequestCallbackUiState, private val reqCallBackDataModel: ReqCallBackDataModel?, private val currPdfList: List<CurrPdf>?, private val varient: String, private val popUpType: String, private val multiplePopup: String, private val context: Context, private val isNextAnnualQuestionPaper: Boolean, private val viewModel: RequestCallbackViewModel) {
   @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Null name, number or goal name become empty strings; the bottom sheet is always off
        // here.
        ReqCallbackUI(
            personName = uiState.studentName.orEmpty(), numberToCall = uiState.mobileNum.orEmpty(), toShowBottomSheet = false, goalName = reqCallBackDataModel?.goalName.orEmpty(), onClickAction = OnClickPdfAction(currPdfList, reqCallBackDataModel, varient, popUpType, multiplePopup, context, isNextAnnualQuestionPaper, viewModel)
        )
    }
}
