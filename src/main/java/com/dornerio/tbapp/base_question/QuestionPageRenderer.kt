/*
 * Each public render method reduces its question model to a header line, a body and a list of
 * prompt and value pairs. page turns these into a full HTML document, and load puts that document
 * into the WebView with JavaScript enabled. The test and result variants differ only in where the
 * marked option and time come from. The reattempt variants mark nothing and, unless disabled, give
 * each option an onclick that highlights it and reports its prompt through testingClick. No state
 * is kept between calls.
 */
package com.dornerio.tbapp.base_question

import android.annotation.SuppressLint
import android.text.TextUtils
import android.webkit.WebView
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question as ResultQuestion

/**
 * Writes a question page into a WebView: an optional header (number, state, time and how many got
 * it right), the question with its comprehension, and its lettered options, with MathJax for the
 * TeX in them. The page calls the listener through the "Android1" JavaScript interface.
 */
object QuestionPageRenderer {

    /**
     * This base URL lets relative paths in the question HTML resolve inside the app's assets
     * folder.
     */
    private const val BASE_URL = "file:///android_asset/"

    /**
     * Sets MathJax to read TeX and render SVG with automatic line breaks, then loads the
     * MathJax.js bundled in assets.
     */
    private const val MATHJAX =
        "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, " +
            "jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js'," +
            "'AMSsymbols.js','noErrors.js','noUndefined.js'] }, SVG: { linebreaks: { automatic: true } }});" +
            "</script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"

    /**
     * The marked class gives the chosen option a blue border. max-width keeps images inside the
     * page width.
     */
    private const val STYLE = "<style>body{margin:0;padding:16px;font-size:16px;word-break:break-word;}" +
        ".header{color:#7F8696;font-size:13px;margin-bottom:8px;}.options{padding:0;}" +
        ".options li{list-style:none;padding:12px;margin:8px 0;border:1px solid #D6DDE3;border-radius:4px;}" +
        ".options li.marked{border-color:#4788F4;}img{max-width:100%;}</style>"

    /** A test question as answered in the test: read only, the student's option marked. */
    fun renderTestQuestion(
        listener: QuestionListener, webView: WebView, questionNum: Int, question: Questions.Question,
        response: Any?, speedStatus: Questions.TimeState?, attemptStatus: Questions.QuestionState?,
        showCalculator: Boolean, correctStudentCount: Int?, currentIndex: Int, renderParams: Any?
    ) {
        // timeSpent is divided by 1000 before header formats it, e.g. 95000 becomes 95 and is
        // shown as 1:35.
        val header = header(questionNum, attemptStatus, speedStatus, question.timeSpent / 1000, correctStudentCount)
        load(webView, listener, page(header, content(question), options(question), markedOption(question, response), null))
    }

    /** The same question to answer again; options take taps unless [disableForMamcq]. */
    fun renderReattemptQuestion(
        listener: QuestionActions, webView: WebView, questionNum: Int, question: Questions.Question,
        response: Any?, speedStatus: Questions.TimeState?, attemptStatus: Questions.QuestionState?,
        showCalculator: Boolean, correctStudentCount: Int?, disableForMamcq: Boolean, currentIndex: Int,
        renderParams: Any?
    ) {
        // A null state and speed with 0 seconds leave only the number and the correct count, e.g.
        // Q4 · 12 got it right.
        val header = header(questionNum, null, null, 0, correctStudentCount)
        // A null tap index makes page emit no onclick, so the options of a disabled
        // multiple-answer question stay inert.
        val onTap = if (disableForMamcq) null else currentIndex
        load(webView, listener, page(header, content(question), options(question), null, onTap))
    }

    /** A question of a test's result, read only, with the student's [response] to it. */
    fun renderTestQuestion(
        listener: QuestionListener, webView: WebView, questionNum: Int, question: ResultQuestion,
        response: Answer, speedStatus: Questions.TimeState?, attemptStatus: Questions.QuestionState?,
        showCalculator: Boolean, correctStudentCount: Int?, currentIndex: Int, renderParams: Any?
    ) {
        // Here the result's time is used as seconds as it stands, without the division by 1000
        // done in the other overload.
        val header = header(questionNum, attemptStatus, speedStatus, response.studentResponse.time.toInt(), correctStudentCount)
        load(webView, listener, page(header, content(question), options(question), response.studentResponse.markedOption, null))
    }

    /** A question of a test's result to answer again; options take taps unless [disableForMamcq]. */
    fun renderReattemptQuestion(
        listener: QuestionActions, webView: WebView, questionNum: Int, question: ResultQuestion,
        response: Answer, speedStatus: Questions.TimeState?, attemptStatus: Questions.QuestionState?,
        showCalculator: Boolean, correctStudentCount: Int?, disableForMamcq: Boolean, currentIndex: Int,
        renderParams: Any?
    ) {
        val header = header(questionNum, null, null, 0, correctStudentCount)
        val onTap = if (disableForMamcq) null else currentIndex
        load(webView, listener, page(header, content(question), options(question), null, onTap))
    }

    /** A saved question; [position] is its number in the list (from 0). */
    fun render(
        actions: QuestionActions?, webView: WebView, position: Int, question: SavedQuestionListData,
        isSolutionVisible: Boolean = true, withQuestionNumber: Boolean = true, fitToContainer: Boolean = false
    ) {
        val data = question.data
        // The comprehension, when present, goes above the question text after a line break.
        // Missing data gives an empty body and no options.
        val body = (data?.comp?.let { "$it<br>" } ?: "") + (data?.value ?: "")
        val options = data?.options?.map { arrayOf(it.prompt, it.value) }?.toTypedArray()
        // Numbering starts at 1, so position 0 shows Q1. A negative position, or
        // withQuestionNumber false, gives no header.
        val header = if (withQuestionNumber && position >= 0) "Q${position + 1}" else ""
        // Both viewport settings are set on every call, so a reused WebView does not keep the
        // value from an earlier render.
        webView.settings.loadWithOverviewMode = fitToContainer
        webView.settings.useWideViewPort = fitToContainer
        load(webView, actions, page(header, body, options, null, null))
    }

    /**
     * Joins the parts that are present with " · ": the state name in lower case with underscores
     * as spaces, the speed name, the seconds as m:ss when above 0 (125 gives 2:05), and the
     * correct count.
     */
    private fun header(num: Int, state: Questions.QuestionState?, speed: Questions.TimeState?, seconds: Int, correctCount: Int?): String =
        listOfNotNull(
            "Q$num",
            state?.name?.lowercase()?.replace('_', ' '),
            speed?.name?.lowercase(),
            if (seconds > 0) "%d:%02d".format(seconds / 60, seconds % 60) else null,
            correctCount?.let { "$it got it right" }
        ).joinToString(" · ")

    /**
     * Only hn or Hindi, in any case, selects Hindi; any other value gives English.
     */
    private fun language(question: Questions.Question): String =
        if (question.lang.equals("hn", true) || question.lang.equals("Hindi", true)) "Hindi" else "English"

    /**
     * The comprehension and the question text both pass through Questions.correctImagesSrc. A null
     * or empty comprehension leaves only the question text.
     */
    private fun content(question: Questions.Question): String {
        val language = language(question)
        val comp = question.getComprehension(language)
        val value = Questions.correctImagesSrc(question.getHTMLValue(language)) ?: ""
        return if (TextUtils.isEmpty(comp)) value else Questions.correctImagesSrc(comp) + "<br>" + value
    }

    private fun content(question: ResultQuestion): String {
        val comp = question.ques?.comp
        val value = Questions.correctImagesSrc(question.htmlValue) ?: ""
        return if (TextUtils.isEmpty(comp)) value else Questions.correctImagesSrc(comp) + "<br>" + value
    }

    private fun options(question: ResultQuestion): Array<Array<String?>>? =
        question.ques?.options?.map { arrayOf(it.prompt, it.value) }?.toTypedArray()

    private fun options(question: Questions.Question): Array<Array<String?>>? =
        Questions.stringToArray(question.getOptionsColumn(language(question)))

    /**
     * The marked option is taken, in order, from the mo of a Response argument, then from the
     * argument itself if it is a String, then from the mo stored on the question. A Response whose
     * mo is null also falls through to the question's value.
     */
    private fun markedOption(question: Questions.Question, response: Any?): String? =
        (response as? Questions.Response)?.mo ?: (response as? String) ?: question.response?.mo

    private fun page(header: String, body: String, options: Array<Array<String?>>?, marked: String?, tapIndex: Int?): String {
        val list = StringBuilder("<ul class='options'>")
        options?.forEachIndexed { i, option ->
            val prompt = option.getOrNull(0).orEmpty()
            // An option is highlighted only when its prompt equals the marked option exactly. An
            // option without a prompt gets an empty one.
            val css = if (marked != null && marked == prompt) " class='marked'" else ""
            // With tap index 4 and prompt A, the item gets onclick
            // mark(this);Android1.testingClick(4,'A'). Single quotes in a prompt are escaped so
            // they cannot end the JavaScript string early.
            val tap = if (tapIndex != null) " onclick=\"mark(this);Android1.testingClick($tapIndex,'${prompt.replace("'", "\\'")}')\"" else ""
            list.append("<li id='option_$i'$css$tap><b>$prompt.</b> ${Questions.correctImagesSrc(option.getOrNull(1)) ?: ""}</li>")
        }
        list.append("</ul>")
        // mark clears the class of every option and then marks the tapped one, so at most one
        // option is highlighted at a time.
        val script = "<script>function mark(li){var all=document.querySelectorAll('.options li');" +
            "for(var i=0;i<all.length;i++){all[i].className='';}li.className='marked';}</script>"
        val head = if (header.isEmpty()) "" else "<div class='header'>$header</div>"
        return "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>" +
            STYLE + MATHJAX + script + "</head><body>$head<div class='question'>$body</div>$list</body></html>"
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun load(webView: WebView, listener: QuestionListener?, html: String) {
        // JavaScript must be on for MathJax, mark and the Android1 calls to run.
        webView.settings.javaScriptEnabled = true
        // The listener is registered under Android1, the name the onclick handlers built in page
        // call. With a null listener nothing is registered.
        if (listener != null) webView.addJavascriptInterface(listener, "Android1")
        webView.loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null)
    }
}
