/*
 * Renders a card that shows a question and its detailed solution as HTML inside an Android WebView
 * embedded in Compose. An optional PDF download button appears below it. The WebView is created
 * and filled only in the AndroidView factory, so its page reflects the arguments present when the
 * view is first built. The button appears only when a PDF URL exists and hideDownload is false. It
 * hands the URL to DownloadUtil with a file title built from downloadName.
 */
package app.qna.answers

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.tbAppTextButtonMedium
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.qna_module.R
import theme.BaseColors
import webcontent.loadQuestionHtml

@Composable
fun DetailedSolutionCard(
    question: String?,
    pdfUrl: String?,
    downloadName: String,
    detailedSolution: String,
    questionId: String,
    hideDownload: Boolean
) {
    // Read here during composition because the onClick lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        AndroidView(
            factory = { ctx ->
                val webView = WebView(ctx).apply {
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the page spans the card's
                    // width and its height follows the content.
                    layoutParams = ViewGroup.LayoutParams(-1, -2)
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to an external browser.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true

                    // Loads the question and its detailed solution into this web view
                    loadQuestionHtml(question, detailedSolution, this, questionId)
                }
                webView
            },
            modifier = Modifier.fillMaxSize()
        )
        // Example: a null or empty pdfUrl hides the button, and so does hideDownload = true, even
        // with a valid URL.
        if (!pdfUrl.isNullOrEmpty() && hideDownload.not()) {
            // With downloadName "Physics", the download is titled "Physics Solutions".
            tbAppTextButtonMedium(
                modifier = Modifier.fillMaxWidth()
                    .background(BaseColors.surfaceSecondary(MaterialTheme.colors))
                    .align(Alignment.CenterHorizontally),
                title = "Download Solution",
                iconRes = R.drawable.ic_pdf_download,
                paddingValues = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
                accentColor = BaseColors.accentColor(MaterialTheme.colors),
                onClick = {
                    DownloadUtil.downloadWithNotification(context, pdfUrl, "$downloadName Solutions")
                }
            )
        }
    }
}
