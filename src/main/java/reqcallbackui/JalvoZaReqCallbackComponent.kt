package reqcallbackui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.animation.RequestCallbackViewModel
import app.goal.ReqCallBackDataModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * The request-callback card of the goal pitch rows: a banner with the goal's name over the given
 * gradient, the student's mobile number and the button that books the call through
 * [RequestCallbackViewModel.postGoalId] (source is the component, vendorCode and key the page's
 * id and type); once booked it shows the number the call goes to. The banner images are the
 * goal's curriculum PDFs, handed to the view model for its brochure download. While shouldAnimate
 * is set the card fades in.
 */
@Composable
fun JalvoZaReqCallbackComponent(
    modifier: Modifier = Modifier,
    requestCallbackViewModel: RequestCallbackViewModel,
    reqCallBackDataModel: ReqCallBackDataModel,
    bannerImages: Any?,
    brush: List<Color>,
    shouldAnimate: Boolean,
    source: String,
    vendorCode: String,
    key: String,
    showBanner: Boolean = true
) {
    val pdfs = (bannerImages as? List<*>)?.filterIsInstance<CurrPdf>()
    LaunchedEffect(pdfs) {
        if (!pdfs.isNullOrEmpty()) requestCallbackViewModel.setCurrPdfList(pdfs)
    }
    val uiState = requestCallbackViewModel.uiStateReadOnlyFlow.collectAsStateWithLifecycle().value
    // Starts hidden only when animating, so the card fades in once; otherwise it shows at once.
    val visibleState = remember { MutableTransitionState(!shouldAnimate).apply { targetState = true } }
    AnimatedVisibility(visibleState = visibleState, enter = fadeIn()) {
        Column(
            modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(brush))
                .padding(16.dp)
        ) {
            if (showBanner) {
                Text(
                    text = reqCallBackDataModel.goalName,
                    style = MaterialTheme.typography.h6,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.onPrimary
                )
                Text(
                    text = stringResource(R.string.counsellor_call_back_text),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.onPrimary
                )
            }
            if (uiState.requestBooked) {
                Text(
                    text = uiState.mobileNum.orEmpty(),
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onPrimary
                )
            } else {
                OutlinedTextField(
                    value = uiState.mobileNum.orEmpty(),
                    onValueChange = { requestCallbackViewModel.updateMobileNumber(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text(stringResource(R.string.mobile_number)) },
                    singleLine = true
                )
                Button(
                    onClick = {
                        requestCallbackViewModel.postGoalId(
                            reqCallBackDataModel.goalId,
                            uiState.mobileNum,
                            vendorCode,
                            source,
                            key
                        )
                    },
                    enabled = uiState.bookARequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                ) {
                    Text(stringResource(R.string.request_callback))
                }
            }
        }
    }
}
