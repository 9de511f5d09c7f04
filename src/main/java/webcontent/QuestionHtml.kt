package webcontent

import android.webkit.WebView

/**
 * Loads a question and its detailed solution into [webView] as one page: the question's HTML, a
 * rule, then the solution's HTML. The page body carries the question id, so a script or a test can
 * tell which question is shown.
 */
fun loadQuestionHtml(question: String?, detailedSolution: String, webView: WebView, questionId: String) {
    val body = """
        <html>
        <head><meta name="viewport" content="width=device-width, initial-scale=1"/>
        <style>img { max-width: 100%; height: auto; } table { max-width: 100%; overflow: auto; }</style>
        </head>
        <body data-question-id="$questionId">
        <div class="question">${question.orEmpty()}</div>
        <hr/>
        <div class="solution">$detailedSolution</div>
        </body>
        </html>
    """.trimIndent()
    webView.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "UTF-8", null)
}
