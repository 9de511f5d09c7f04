/*
 * Renders one question-and-answer card in Compose. It stacks up to three WebViews, for the
 * question text, the answer options and the correct answer, and each is filled by an
 * app.qna.webview loader keyed by the question id. When the model has a pyp question and the
 * caller does not hide it, a PypCard is shown, and also a tappable row if a pyp exam id exists;
 * tapping that row calls openYearWisePapers, which hands the exam id to the navigator. Each
 * WebView loads its content only in its factory lambda, so it shows the uiModel seen when that
 * view was first created.
 */
package app.qna.answers

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.qna.webview.loadCorrectAnswer
import app.qna.webview.loadOptions
import app.qna.webview.loadQuestionText
import theme.labelSmall
import theme.surfaceSecondary
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.exam.examEntitiesResponse.Target
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.qna_module.R
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QnaModule as QuestionAnswersNavigator
import com.dornerio.ui_kit.extensions.noRippleClickable

/**
 * hidePypCard only suppresses the pyp section; the question, options and correct-answer views do
 * not depend on it.
 */
@Composable
fun QuestionsAnswersCard(
    uiModel: QuestionSpecificDetails,
    hidePypCard : Boolean
) {
    // This composition context is the one captured by the click handler below; the WebView
    // factories use their own context parameter instead.
    val context = LocalContext.current
    val options = uiModel.answers
    Surface(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .wrapContentHeight(),
        shape =  RoundedCornerShape(8.dp),
        color = MaterialTheme.colors.surfaceSecondary()
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The question WebView matches the parent's width and wraps its content height, so the
            // card grows with the loaded question instead of using a fixed height.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Setting a plain WebViewClient keeps any page navigation inside this WebView
                    // rather than handing it to an external browser.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    loadQuestionText(uiModel.questionText,this,uiModel.questionId)
                }
            },modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp
                ))

            // The pyp section needs both a non-empty pypQuestion and hidePypCard set to false.
            if(!uiModel.pypQuestion.isNullOrEmpty())
            {
                if(!hidePypCard)
                {
                    PypCard(uiModel)
                    // The non-null assertion on pypExamId in the click handler depends on this
                    // emptiness check.
                    if(!uiModel.pypExamId.isNullOrEmpty())
                    {
                        Row(
                            modifier = Modifier
                                .padding(18.dp)
                                .align(Alignment.CenterHorizontally)
                                .noRippleClickable {
                                    // The exam target is marked pyp, and a missing exam name
                                    // becomes an empty string.
                                    openYearWisePapers(
                                        context,
                                        Target(
                                            _id = uiModel.pypExamId!!,
                                            pyp = true,
                                            name= uiModel.pypExamName?:""
                                        )
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With pypExamName "SSC" this reads "View All SSC Papers"; with a null
                            // name it reads "View All  Papers", with two spaces.
                            Text(
                                text = "View All " + (uiModel.pypExamName?:"") + " Papers",
                                style = labelSmall,
                                color = MaterialTheme.colors.secondaryVariant
                            )
                            Spacer(modifier = Modifier.width(5.dp)) // Add some spacing
                            // The arrow drawable is chosen per theme, using the dark variant when
                            // isDarkMode() is true.
                            Image(
                                painter = painterResource(
                                    if (isDarkMode()) R.drawable.ic_arrows_dark else R.drawable.ic_arrows
                                ),
                                contentDescription = "arrow"
                            )

                        }
                    }
                }
            }

            // With null or empty answers, neither the options view nor the correct-answer view is
            // created.
            if (!options.isNullOrEmpty()) {
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            webViewClient = WebViewClient()
                            settings.javaScriptEnabled = true
                            // Each answer becomes an Option, with prompt as text and value as
                            // value, and null fields become empty strings.
                            val ans = options.map { Option(text = it.prompt.orEmpty(), value = it.value.orEmpty()) }
                            loadOptions(ans, this, uiModel.questionId)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .background(Color.LightGray)
                )

                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            webViewClient = WebViewClient()
                            settings.javaScriptEnabled = true
                            // correctAnswerIndex must lie within the answers list; with four
                            // answers only 0 to 3 are valid, and any other index makes this lookup
                            // throw.
                            val option = options[uiModel.correctAnswerIndex]
                            loadCorrectAnswer(
                                ans = Option(text = option.prompt.orEmpty(), value = option.value.orEmpty()),
                                webView = this,
                                id = uiModel.questionId
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .background(Color.LightGray)
                )

            }

        }
    }
}

/**
 * Converts the exam-response Target into the pyp Target the navigator expects, then asks the
 * navigator to start the year-wise paper activity, passing context, target and action together as
 * one Triple.
 */
fun openYearWisePapers(context: Context, target: Target) {
    // Only the id is carried over; the pyp flag and the name set by the caller are not passed on.
    val targetInput = com.dornerio.tbapp.models.common.pyp.Target(id = target._id)
    QuestionAnswersNavigator.navigate(
        Triple(
            context,
            targetInput,
            QuestionAnswersNavigator.Action.START_YEAR_WISE_PAPER_ACTIVITY
        )
    )
}
