package app.qna.webview

import android.webkit.WebView
import com.dornerio.tbapp.models.tests.asm.Option

/**
 * The question-and-answer page's HTML in its web views: the question, the options (labelled by
 * their prompt) and the correct answer, each as a page that scales images and tables to the width,
 * tagged with the question id (as webcontent.loadQuestionHtml does for the detailed solution).
 */
private fun WebView.loadQnaPage(questionId: String, content: String) {
    val body = """
        <html>
        <head><meta name="viewport" content="width=device-width, initial-scale=1"/>
        <style>img { max-width: 100%; height: auto; } table { max-width: 100%; overflow: auto; }</style>
        </head>
        <body data-question-id="$questionId">$content</body>
        </html>
    """.trimIndent()
    loadDataWithBaseURL("file:///android_asset/", body, "text/html", "UTF-8", null)
}

private fun optionHtml(option: Option): String =
    "<div class=\"option\"><b>${option.text}.</b> ${option.value}</div>"

/** Loads the question text. */
fun loadQuestionText(questionText: String?, webView: WebView, id: String) {
    webView.loadQnaPage(id, "<div class=\"question\">${questionText.orEmpty()}</div>")
}

/** Loads the options, in their order, each as "prompt. value". */
fun loadOptions(options: List<Option>, webView: WebView, id: String) {
    webView.loadQnaPage(id, options.joinToString("") { optionHtml(it) })
}

/** Loads the correct answer as "prompt. value". */
fun loadCorrectAnswer(ans: Option, webView: WebView, id: String) {
    webView.loadQnaPage(id, "<div class=\"answer\">${optionHtml(ans)}</div>")
}
