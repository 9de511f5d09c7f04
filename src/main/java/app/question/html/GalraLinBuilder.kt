/*
 * Builds a complete HTML page for one question and loads it into an ObservableWebView, with page
 * scripts calling a Kotlin bridge registered as Android1. loadQuestion first reads theme colors
 * into fields. It then either hands multi-marked questions to MultiCorrectGalraLin, or assembles a
 * head of CSS and scripts plus a body made of the header, comprehension, question text, options or
 * numeric input, hint and solution. The private builders return HTML or JavaScript fragments that
 * share element ids such as solution, user_answer, index_circle, hints and img_ prefixed ids, so
 * renaming an id in one builder means changing every script that looks it up.
 */
package app.question.html

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.base_question.QuestionAdapterCallbacks
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.Overall
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R
import org.json.JSONObject
import unnamed.QuestionJsCallback

/**
 * An instance keeps the theme colors read during its latest loadQuestion call; each call
 * overwrites them from the WebView's current context, so builders always see the colors of the
 * page being built.
 */
class GalraLinBuilder {
    companion object {}

    /**
     * Pixel size of the status icons on option rows and of the numerical submit image, written
     * into inline width and height styles.
     */
    private var iconSize: Int

    /**
     * Hex color strings read from the WebView's theme in loadThemeColors; they are null until that
     * runs, and a null would be concatenated into CSS as the text null.
     */
    private var primaryBackgroundColor : String? = null
    private var secondaryBackgroundColor : String? = null
    private var textPrimaryColor : String? = null
    private var textSecondaryColor : String? = null
    private var textTertiaryColor : String? = null
    private var dividerColor : String? = null

    /**
     * Both WebView calls are static and act on the whole process rather than on one view; they
     * repeat on every construction.
     */
    init {
        WebView.enableSlowWholeDocumentDraw()
        WebView.setWebContentsDebuggingEnabled(false)
        iconSize = 20
    }

    fun loadQuestion(questionPages: QuestionJsCallback, question: CytaNoQuestion,
                     webView: ObservableWebView, questionNum: Int, language: String,
                     showTimer: Boolean, canBookmark: Boolean,
                     isReviewMode: Boolean, likeState : Int) {

        val cytaNoQuestionUtil = CytaNoQuestionUtil()
        // Returning true from consumeLongClick consumes every long press, so the WebView's own
        // long-press handling does not run on question content.
        webView.setOnLongClickListener {
            return@setOnLongClickListener consumeLongClick(it)
        }

        val context = webView.context

        // Must come before every builder call below, because buildStyles, buildQuestionHeader and
        // the others read the color fields this sets.
        loadThemeColors(context)

        // Question HTML for the chosen language, with image sources rewritten before any check or
        // embedding.
        val rawHtml = cytaNoQuestionUtil.correctImagesSrc(cytaNoQuestionUtil.getHTMLValue(question, language))

        // hasImage decides whether the question block is wrapped in a clickable div that reports
        // imageClicked(-1); an image in the comprehension passage also switches it on.
        var hasImage = ImageLoader.containsImage(rawHtml)

        // An empty comprehension means no passage block, no blur on the solution and no
        // scroll-to-bottom button.
        val hasComprehension = !TextUtils.isEmpty(cytaNoQuestionUtil.getComprehension(question, language))
        if (hasComprehension && ImageLoader.containsImage(cytaNoQuestionUtil.getComprehension(question, language)))
            hasImage = true
        // Each option is a pair read as label at index 0 and HTML at index 1, which is how
        // buildOptionsHtml and the math check below index it.
        val options = cytaNoQuestionUtil.stringToArray(cytaNoQuestionUtil.getOptionsColumn(question, language))
        val solution = Questions.correctImagesSrc(cytaNoQuestionUtil.getSolution(question, language))
        // Math in the question or solution means MathJax must be loaded; on the single-answer path
        // the options are checked further down as well.
        var hasPlaceHolderMath = containsMathTex(rawHtml) || containsMathTex(solution)

        var answer = cytaNoQuestionUtil.getAnswer(question)
        // Filled with lower and upper bounds only for numerical questions; nums[0] and nums[1] are
        // read only on that path, so the bounds array must hold at least two entries.
        var nums = emptyArray<String>()

        if (cytaNoQuestionUtil.isNumerical(question))
            nums = Questions.getNumericalBounds(answer)

        // isAnswered decides, across the branch below, between an interactive page with answer
        // scripts and a static page that already shows the marking.
        val isAnswered = cytaNoQuestionUtil.isAnswered(question)

        val body: String

        // Base URL passed to loadDataWithBaseURL; it survives only when the page needs MathJax,
        // otherwise url ends up null.
        val baseUrl = "http://android_asset/"
        var url: String?

        if (cytaNoQuestionUtil.isNumerical(question))
            nums = Questions.getNumericalBounds(answer)

        // Multi-marked questions are built entirely by MultiCorrectGalraLin; the else branch
        // assembles single-answer and numerical pages here.
        if (question.type == CytaNoQuestionUtil().getQuestionTypeMAMCQ()) {
            cytaNoQuestionUtil.getMultiMarkedOptions(question)
            // The base URL is kept only when math has to be rendered.
            url = if (hasPlaceHolderMath) baseUrl else null

            val js = MultiCorrectGalraLin()

            val correctOptions = question.en.mco
            // The delegate applies theme colors to the WebView before it builds the document.
            js.updateThemeColors(webView)

            body = js.buildHtmlDocument(
                    question,
                    correctOptions,
                    options,
                    solution,
                    isAnswered,
                    rawHtml,
                    hasPlaceHolderMath,
                    language,
                    hasComprehension,
                    questionPages,
                    buildPypTagsHtml(question.testDetails),
                    buildCorrectPercentText(question.calcDifficultyStats?.overall)
            )
        } else {
            // The user's stored answer, compared with option labels to flag a wrong pick and, for
            // numerical questions, shown as the value of the disabled input.
            val selectedOption = cytaNoQuestionUtil.getUserAnswer(question)

            // The head is assembled first, with styles then scripts, so the functions named in the
            // body's inline handlers are defined before the user can trigger them.
            var parsedHtml = "<head>"
            parsedHtml += buildStyles()

            // showBlur is true only for unanswered questions, and it later hides the solution div
            // until an answer script reveals it.
            val showBlur: Boolean

            // Unanswered numerical questions get checkAnswer plus the submit and edit scripts;
            // unanswered option questions get checkclick, which carries the correct label inline.
            if (!isAnswered) {
                if (cytaNoQuestionUtil.isNumerical(question)) {
                    url = baseUrl
                    parsedHtml += buildNumericalScript(nums[0], nums[1], questionNum) + buildSubmitScript(questionNum)
                } else {
                    url = baseUrl
                    // The correct option label is written straight into checkclick's id
                    // comparisons.
                    parsedHtml += buildCheckClickScript(answer, questionNum)
                }
                showBlur = true
            } else {
                url = baseUrl
                showBlur = false
            }

            // Every single-answer or numerical page gets the bookmark, report, hint, ask-a-friend
            // and overflow-menu functions.
            parsedHtml += buildHelperScript(questionNum)

            // The timer script is added only for unanswered questions; checkclick clears its
            // interval once an option is picked.
            if (!isAnswered) {
                parsedHtml += buildTimerScript(cytaNoQuestionUtil.getTimeSpent(question))
            }
            // The like and dislike functions send question.id back through Android1.
            parsedHtml += buildSolutionScript(question.id)

            parsedHtml += buildImageClickScript()

            parsedHtml += "</head>"

            // hasPlaceHolderMath ends true if the question, the solution or any option text holds
            // math-tex; once true it stays true, because continue skips the reset.
            if (options != null) {
                for (option in options) {
                    if (hasPlaceHolderMath || containsMathTex(option[1])) {
                        hasPlaceHolderMath = true
                        continue
                    } else {
                        hasPlaceHolderMath = false
                    }
                }
            }

            // The body is built apart from the head so that table processing only touches the body
            var pageBody = "<body style=\"min-height: 100%; word-break: break-word; background:" + primaryBackgroundColor + "\">"

            // Everything up to mainContainerDivEnd sits in the .question block, whose scrollHeight
            // the scroll-to-bottom script measures.
            val mainContainerDivBegin = "<div class=\"question\">"
            val mainContainerDivEnd = "</div>"

            pageBody += mainContainerDivBegin

            // MathJax is injected only when math is present; without it the base URL is dropped.
            if (hasPlaceHolderMath) {
                pageBody += buildMathJaxScript()
            } else {
                url = null
            }

            // The state sets the color of the header's index circle.
            val questionState = cytaNoQuestionUtil.getQuestionState(question, language)
            // Practice callers are recognised by their callback type; practice pages show unseen
            // questions as skipped and keep the solution blurred and hidden until answered.
            val isPractice = questionPages is QuestionAdapterCallbacks

            var state = questionState
            if (isPractice && questionState == CytaNoQuestionState.UNSEEN) {
                state = CytaNoQuestionState.SKIPPED
            }

            // pageNum falls back to questionNum + 1 when the stored page number is below 1, so
            // questionNum 0 shows as 1.
            pageBody += buildQuestionHeader(
                    pageNum = if (question.pageNumber < 1) questionNum + 1 else question.pageNumber,
                    state = state,
                    timeSpent = cytaNoQuestionUtil.getTimeSpent(question),
                    showTimer = showTimer,
                    title = question.questionTitle,
                    isBookmarked = question.isBookmarked,
                    canBookmark = canBookmark
            )


            // The wrapper opened here is closed by the extra mainContainerDivEnd after the
            // question text; a tap anywhere inside it reports index -1.
            if (hasImage) {
                val imageClick = "<div onclick=\"imageClicked(-1)\">"
                pageBody += imageClick
            }


            // The comprehension passage is placed before the question text, separated by a line
            // break.
            if (hasComprehension) {
                val comprehension = cytaNoQuestionUtil.getComprehension(question, language)
                val comprehensionHtml2 = Questions.correctImagesSrc(comprehension)!!
                pageBody += comprehensionHtml2
                pageBody += "<br>"
            }

            // rawHtml is asserted non-null, so the util must return question HTML for the chosen
            // language.
            pageBody += rawHtml!!

            pageBody += mainContainerDivEnd

            // Closes the image-click wrapper opened above so the nesting stays balanced.
            if (hasImage) {
                pageBody += mainContainerDivEnd
            }

            // For numerical questions, the answer shown in the solution header becomes the range
            // text; bounds 2.5 and 3.5 give 2.5-3.5.
            if (cytaNoQuestionUtil.isNumerical(question)) {
                answer = nums[0] + "-" + nums[1]
                pageBody += buildNumericalHtml(nums[0], nums[1], isAnswered, selectedOption)
            } else {
                pageBody += buildOptionsHtml(options, isAnswered, answer, selectedOption)

            }
            // Hints are offered only before answering; the answer scripts hide the hints element
            // once an answer is given.
            if (!isAnswered) {
                val hintHtml = buildHintHtml(cytaNoQuestionUtil.getHintValue(question, language))
                pageBody += hintHtml
            }
            // The first argument is true when the question is answered or the page is not
            // practice, which keeps the solution unblurred; the hidden style applies only while
            // showBlur is true.
            pageBody += (buildSolutionHtml(isAnswered || !isPractice, hasComprehension, solution, if (showBlur) "style=\"display:none;\"" else "", answer, likeState, question.testDetails, question.calcDifficultyStats?.overall))
            // Comprehension pages get a floating button that jumps past the long passage.
            if (hasComprehension) {
                pageBody += buildScrollToBottomButton()
            }
            pageBody += "</body>"
            if (question.en?.comp != null) {
                pageBody += buildScrollToBottomScript()
            }

            // Numerical pages need saveEditText, which the input's oninput handler calls on every
            // change.
            if (cytaNoQuestionUtil.isNumerical(question)) {
                pageBody += buildSaveEditScript(questionNum)
            }

            // Process tables to be scrollable
            pageBody = Regex("<table").replace(pageBody, "<div onscroll=\"tableScrolled()\" ontouchstart = \"tableScrolled()\"style=\"max-width:100%;overflow: auto;  padding-bottom:1px;\"><table")
            pageBody = Regex("</table>").replace(pageBody, "</table></div>")
            // checkclick's script also defines tableScrolled, so on unanswered option pages the
            // function exists even without this extra script.
            if (pageBody.contains("<table") || solution?.contains("<table") == true) {
                // Add scrolling support script only if page contains a table
                parsedHtml += buildTableScrollScript()
            }

            body = parsedHtml + pageBody
        }

        // JavaScript has to be on for the inline handlers, MathJax, the timer and every Android1
        // call.
        webView.settings.javaScriptEnabled = true

        // Every page script calls into questionPages under the name Android1; the interface is
        // registered before the load so those calls resolve.
        webView.addJavascriptInterface(questionPages, "Android1")

        // url is null unless MathJax is used; body is passed as the page data, not as a URL.
        webView.loadDataWithBaseURL(url, body, "text/html","UTF-8", null)
    }

    /**
     * Builds a one-line summary of past-paper tags. A detail is skipped when its target title is
     * blank, its stage is not freeze, or its exam date does not parse. Example: titles A and B
     * with dates d1 and d2, where B has stage Mains, give " A : d1 | B (Mains): d2 |". Removing
     * the trailing bar and one leading space then yields "A : d1 | B (Mains): d2 ". A null list or
     * no kept detail gives an empty string.
     */
    fun getPypTagsText(testDetailList : List<TestDetail>?) : String {
        val tagsText = StringBuilder("")
        if (testDetailList != null) {
            for (detail in testDetailList) {
                if (detail.pypTag.targetInfo.title.isNullOrBlank() || detail.stage != "freeze") continue
                // Null when the server time does not parse, and that drops the entry.
                val examDate: String? = AppUtils.parseServerTime(detail.pypTag.examDate)?.let { DateUtils2.formatDate(it) }
                val examStage: String? = detail.pypTag.examStage

                if (examDate != null) {
                    tagsText.append((if (examStage == null) " ${detail.pypTag.targetInfo.title} : $examDate |" else " ${detail.pypTag.targetInfo.title} (${examStage}): $examDate |"))
                }
            }
        }

        // Only one trailing bar and one leading space are removed, so the space before the last
        // bar stays.
        return tagsText.toString().removeSuffix("|").removePrefix(" ")
    }

    /**
     * startTimer(sec) resets the counter and ticks once a second. Each tick increments
     * totalSeconds and writes it as mm:ss into my_timer, so 125 shows as 02:05. The counter starts
     * at the stored time spent, and checkclick clears interval to stop it.
     */
    private fun buildTimerScript(time: Int): String {
        return "<script type=\"text/javascript\">var totalSeconds = " + time + ";var interval;function setTime()" +
                "{var minutesLabel = document.getElementById(\"my_timer\");++totalSeconds;" +
                "minutesLabel.innerHTML =\"<b>\"+ pad(parseInt(totalSeconds/60))+\":\"+pad(totalSeconds%60)+\"</b>\";}" +
                "function pad(val){var valString = val + \"\";if(valString.length < 2)" +
                "{return \"0\" + valString;}else return valString;}function startTimer(sec){totalSeconds = sec;clearInterval(interval);" +
                "interval = setInterval(setTime, 1000);setTime();}</script>"
    }

    /**
     * Runs on each input event of user_answer, so every keystroke sends the current value through
     * onAnswered.
     */
    private fun buildSaveEditScript(questionNum: Int): String {
        return "<script type=\"text/javascript\">function saveEditText() {  var x = document.getElementById('user_answer').value; " +
                "Android1.onAnswered(" + questionNum + ",x)}</script>"
    }

    /**
     * One stylesheet for the whole page. The ids correctOption and wrongOption and the class
     * markedOption styled here are the ones the builders and answer scripts assign. Colors come
     * from the theme fields and from the theme-dependent blur and overlay rules.
     */
    private fun buildStyles() : String {
        return "<style type=\"text/css\"> " +
                "::-webkit-scrollbar {" +
                "width: 4px;" +
                "height: 4px;" +
                "}  " +
                "::-webkit-scrollbar-track {" +
                "background: #fff;" +
                "}" +
                "::-webkit-scrollbar-thumb {" +
                "background-color:  #4788f4;" +
                "}" +
                " body {" +
                "color:" + textPrimaryColor + "; " +
                "margin:0px;" +
                " margin-bottom:70px;}" +
                " .question {" +
                "padding: 16px;" +
                " font-size: 16px;" +
                " border-bottom: 1px solid " + dividerColor + "; " +
                "margin-bottom:10px; " +
                "background:" + secondaryBackgroundColor + "; }" +
                " .option{ padding:0;" +
                " margin-left:8px; margin-right:8px;" +
                "} " +
                ".option li{" +
                "box-sizing:border-box;" +
                " font-size: 20px 16px;" +
                " width:100%;" +
                " display:table;" +
                " border: 1px solid transparent;" +
                " border-bottom-color: " + dividerColor + ";" +
                " list-style:none;" +
                " padding:18px;" +
                " margin-top:5px;" +
                " margin-bottom:5px;" +
                " border-radius:2px;" +
                " background:" + secondaryBackgroundColor + ";" +
                " } " +
                " .solution {" +
                    "position: relative;" +
                    "padding:16px;" +
                    "border-bottom: 1px solid " + dividerColor + "; " +
                "margin-bottom:20px; " +
                "border-radius:3px; background:" + secondaryBackgroundColor + "; overflow: hidden;}" +
                buildSolutionOverlayStyle() +
                " .solution_overlay p{" +
                    "position: absolute;" +
                    "padding: 16px;" +
                    "left: 0;right:0;" +
                    "margin: 0;top: 50% !important;" +
                    "-webkit-transform: translate(0,-50%);" +
                    "transform: translate(0,-50%);" +
                "}" +
                " #solution{" +
                "border-bottom: 1px solid " + dividerColor + ";" +
                " position: relative;padding:8px;margin-bottom:20px;background:" + secondaryBackgroundColor + ";overflow: hidden;}" +
                buildBlurredStyle() +
                " .numerical {" +
                    "width: 100%;" +
                    "padding-top: 30px;" +
                    "padding-bottom: 30px;" +
                    "margin-bottom:70px;" +
                    "margin-top: 50px;" +
                    " border-bottom: 1px solid " + dividerColor + ";" +
                    " border-radius:1px;" +
                    " background:" + secondaryBackgroundColor + ";" +
                    "display: table; " +
                "}" +
                "#ans_div{" +
                    "padding-left: 20px!important;" +
                "}" +
                ".numerical input{" +
                    "background: #fff!important;" +
                    "border-bottom: 1px solid #A9A9A9!important;" +
                    "font-style:normal!important;" +
                    "outline: none!important;" +
                "}" +
                ".numerical button{" +
                    "background: #fff!important;" +
                    "border: 0px!important;" +
                "}" +
                ".numerical input:active," +
                ".numerical input:focus {" +
                    "border-bottom: 2px solid #1FBAD6!important;" +
                "}" +
                ".wrongNumerical {" +
                    "background: #ffcccc!important;" +
                "}" +
                ".correctNumerical {" +
                    "background: #b2ffb2!important;" +
                "}" +
                "#submit-button button{" +
                    "color: #059ac4!important;" +
                    "}" +
                    "#edit-button button{" +
                    "color: grey;" +
                "}" +

                "#like-dislike-panel { " +
                "border-top:1px solid " + dividerColor + "; " +
                "background: " + secondaryBackgroundColor + "; " +
                "padding-top:5px; " +
                "padding-left:10px;" +
                "display:flex;font-size:13px;\n" +
                "justify-content:space-between;" +
                "color:" + textSecondaryColor +";" +
                "align-items: center;\n" +
                "color: #86 a1ae;" +
                "font - style:normal;" +
            "} " +
                "#correctOption{" +
                " border-radius:1px;" +
                " background:rgba(139, 213, 139, 0.25);" +
                " border:1px solid rgba(110, 194, 110, 0.85);" +
                " } " +
                " .markedOption{" +
                " border-radius:1px !important;" +
                " background:rgba(170, 216, 225, 0.25) !important;" +
                " border:1px solid rgba(42, 160, 182, 0.85) !important;" +
                " } " +
                "#wrongOption{" +
                " border-radius:1px;" +
                " background:rgba(254, 159, 159, 0.25);" +
                " border:1px solid rgba(231, 67, 67, 0.85);" +
                " } " +
                "" +
                " input::-webkit-outer-spin-button, input::-webkit-inner-spin-button {" +
                "  -webkit-appearance: none;" +
                "  margin: 0;" +
                "}" +
                " p {" +
                "margin:0;" +
                " padding:0;" +
                " line-height:23px;" +
                " font-family:'roboto';" +
                " font-size:16px;" +
                " color:" + textPrimaryColor + " !important;" +
                " }" +
                " span {" +
                "margin:0;" +
                " padding:0;" +
                " line-height:23px;" +
                " font-family:'roboto';" +
                " font-size:16px;" +
                " color:" + textPrimaryColor + " !important;" +
                " }" +
                " img {" +
                "max-width: 100% !important;" +
                " height: auto !important;" +
                "} " +
                ".MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {" +
                "fill: " + textPrimaryColor +" !important; " +
                "stroke: " + textPrimaryColor + " !important" +
                "}" +
                "#scroll-to-bottom-button" +
                "{" +
                "position:fixed;" +
                "bottom:40px;" +
                "right:10px;" +
                "height:15vw;" +
                "width:15vw;" +
                "border-radius:50%;" +
                "cursor:pointer;" +
                "z-index:10;" +
                "display:none;" +
                "background-color: transparent!important;" +
                "-webkit-tap-highlight-color:rgba(0,0,0,0);" +
                "}\n" +
                "</style>"
    }

    /**
     * Shared by the table script and checkclick's script, so tableScrolled is defined whenever
     * either of them is on the page.
     */
    private fun buildTableScrollFunction() : String {
        return "function tableScrolled(){Android1.stopParentScroll()}"
    }

    private fun buildTableScrollScript() : String {
        return "<script type=\"text/javascript\">" + buildTableScrollFunction() + "</script>"
    }

    /**
     * Always true, so every long press counts as handled.
     */
    private fun consumeLongClick(v: View): Boolean {
        return true
    }

    /**
     * Renders each option as an li with a label column, a content column and a status icon column.
     * Unanswered rows get the id id_<label> for checkclick to find. Answered rows get
     * correctOption for the right label, wrongOption for the user's wrong pick and no id
     * otherwise. Example: answer B and user pick A make A wrongOption with the incorrect icon, B
     * correctOption with the correct icon, and C plain with its icon hidden.
     */
    private fun buildOptionsHtml(options: Array<Array<String?>>?, isAnswered: Boolean, correctAnswer: String?, userAnswer: String?): String {
        var parsedHtml = "<ul class = \"option\">"
        // Every branch below reassigns id, so no row inherits the previous row's id.
        var id = ""
        if (options != null) {
            for (i in options.indices) {
                var style = ""

                if (isAnswered) {
                    // When the user picked the right label, only correctOption is set and no row
                    // is marked wrong.
                    if (correctAnswer == options[i][0]) {
                        id = " id = \"correctOption\" "
                    } else if (userAnswer == options[i][0]) {
                        id = " id = \"wrongOption\" "
                    } else {
                        id = ""
                    }
                } else {
                    id = " id = \"id_" + options[i][0] + "\" "
                }

                parsedHtml += "<li " + id + " style= \"display:inline-block; width:100%\" onclick = checkclick(this);>" +
                        "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>" +
                        options[i][0] +
                        ".&nbsp " +

                        "</i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" +
                        Questions.correctImagesSrc(options[i][1])

                        // An option whose HTML holds a PNG image gets an expand icon that reports
                        // the option index i through imageClicked.
                        if (options[i][1]!!.contains("src=") && (options[i][1]!!.contains(".png") || options[i][1]!!.contains(".PNG"))) {
                            parsedHtml += "<img onclick=\"imageClicked(" + i + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>"
                        }


                        parsedHtml += "</div>"

                // img_<label> is the id checkclick uses to reveal and swap this row's icon after a
                // pick.
                var imgId = "img_" + options[i][0]
                var imageUrl = "ic_testtaking_correct_48.png"

                // Rows without a mark keep the correct icon but hidden; checkclick makes it
                // visible on the right answer.
                if (id.contains("correctOption")) {
                    imageUrl = "ic_testtaking_correct_48.png"
                } else if (id.contains("wrongOption")) {
                    imageUrl = "ic_testtaking_incorrect_48.png"
                } else {
                    style = " visibility: hidden; "
                }

                parsedHtml += "<div style = \"text-align: right; display:inline-block; vertical-align: middle; " + style + " width:10%; \">" +
                        "<img id=\"" + imgId + "\" " +
                        "style=\"width:" + iconSize + "px !important; " +
                        "height: " + iconSize + "px !important;\" " +
                        "src=\"file:///android_asset/" + imageUrl + "\" alt = \"img\"/></div>"
                parsedHtml += "</li>"
            }
        }

        parsedHtml += "</ul>"
        return parsedHtml
    }

    private
    fun buildNumericalHtml(lowerBound: String, upperBound: String, isAnswered: Boolean, userAnswer: String?): String {
        var id = ""
        var submit = "file:///android_asset/ic_submit_gray.png"
        var background = "background:" + primaryBackgroundColor + ";"

        if (isAnswered && userAnswer != null) {
            background = " background:"+primaryBackgroundColor+"; "
            val userInputVal = userAnswer.toDouble()
            if (userInputVal >= lowerBound.toDouble() && userInputVal <= upperBound.toDouble()) {
                //             green for right ans
                id = " id = \"correctOption\" "
                submit = "file:///android_asset/ic_testtaking_correct_48.png"

            } else {
                //              red for wrong ans
                id = " id = \"wrongOption\" "
                submit = "file:///android_asset/ic_testtaking_incorrect_48.png"
            }
        }

        // The input tag is left open so the disabled and value attributes can be added before it
        // is closed.
        var parsedHtml =
                "<div class = \"numerical\" " +
                        id +
                        "><img id= \"submitButton\" " +
                        " src=\"" + submit + "\"" +
                        " alt=\"Submit\" " +
                        "onclick = \"checkAnswer()\" " +
                        "style=\" padding-top:5px; width:"+iconSize+"px !important; height: "+iconSize+"px !important; float: right\"" +
                        ">" +
                        "<div style=\"padding-right:5px; overflow: hidden;\">" +
                        "<input type=\"number\" oninput=\"saveEditText()\" " + (if (!isAnswered) "placeholder=\"Enter Answer\"" else "") +
                        " onkeyup=\"onKeyUp()\" style = \" " + background +
                        " color:" + textPrimaryColor + "; " +
                        "padding:5px; " +
                        "height:30px; " +
                        "border:#FAFAFA; " +
                        "width:100%;\" id = \"user_answer\""

        // Answered questions show the stored answer in a disabled input.
        if (isAnswered) {
            parsedHtml +=
                    "disabled value = \"" + userAnswer +
                            "\" "
        }

        parsedHtml +=
                "></div>" +
                        "</div>"

        return parsedHtml
    }

    private
    /**
     * Reads six theme attributes from the WebView's context as hex strings into the shared fields.
     */
    fun loadThemeColors(context: Context)
    {
        primaryBackgroundColor = ThemeUtils.getThemeColorHex(context, R.attr.color_appPrimaryBackground)
        secondaryBackgroundColor = ThemeUtils.getThemeColorHex(context, R.attr.color_appSecondaryBackground)
        textPrimaryColor = ThemeUtils.getThemeColorHex(context, R.attr.color_textPrimary)
        textSecondaryColor = ThemeUtils.getThemeColorHex(context, R.attr.color_textSecondary)
        textTertiaryColor = ThemeUtils.getThemeColorHex(context, R.attr.color_textTertiary)
        dividerColor = ThemeUtils.getThemeColorHex(context, R.attr.color_divider)
    }

    private
    /**
     * Builds the solution header with the answer text, correct percentage and PYP tags, then the
     * solution HTML, then the like/dislike panel. Blur and the click-to-view overlay apply only to
     * comprehension questions when isAnswered is false. likeStatus 1 starts with like active, -1
     * with dislike active, and any other value with both inactive; tapping the active icon calls
     * inactiveLikeDislikeSolution.
     */
    fun buildSolutionHtml(isAnswered: Boolean, hasComprehension: Boolean, solution: String, style: String,
                          answer: String?, likeStatus : Int, testDetailList: List<TestDetail>?, calcDifficulty : Overall?): String {
        // style is either empty or display:none; checkAnswer and checkclick set display to block
        // to reveal the div.
        var parsedHtml = "<div id = \"solution\" $style><div"
        if (hasComprehension && !isAnswered) {
            parsedHtml += " class = \"blurred\""
        }
        parsedHtml +=
                "><p style = \"padding-left:8px; display: flex; padding-top:8px; color:#7F8696; font-size:14px\"><i>Solution:  " +
                        answer +
                        "</i>${buildCorrectPercentText(calcDifficulty)}${buildPypTagsHtml(testDetailList)}" +
                        "<div style = \"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">" +
                        solution +
                        "</div>" +
                        "</div>"
        if (hasComprehension && !isAnswered) {
            // Tapping the overlay calls removeSolutionOverlay, which hides it and clears the
            // blurred class.
            parsedHtml += "<div class=\"solution_overlay\" onclick = removeSolutionOverlay();>" + buildComprehensionOverlay() + "</div>"
        }
        parsedHtml +=
                "</i>" +
                        "<div id=\"like-dislike-panel\" style=\"height: 38px;\"> Was this solution helpful? " +
                        "<div style=\"margin-right: 20px\">"
        if(likeStatus != -1){
            if(likeStatus == 1) {
                parsedHtml += "<img onclick=\"inactiveLikeDislikeSolution()\" id =\"like_solution\" " +
                        "src=\"file:///android_asset/ic_like_active.png\" " +
                        "alt=\"like-icon\" " +
                        "style=\"height: 26px !important; margin-right: 25px\">" +
                        "</img>" +
                        "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" " +
                        "src=\"file:///android_asset/ic_dislike_inactive.png\" " +
                        "alt=\"dislike-icon\" " +
                        "style=\"height: 26px !important;" +
                        "transform:rotateY(180deg); " +
                        "margin-top: 2px\">" +
                        "</img>"
            }
            else{
                parsedHtml += "<img onclick=\"likeSolution()\" id =\"like_solution\" " +
                        "src=\"file:///android_asset/ic_like_inactive.png\" " +
                        "alt=\"like-icon\" " +
                        "style=\"height: 26px !important; margin-right: 25px\">" +
                        "</img>" +
                        "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" " +
                        "src=\"file:///android_asset/ic_dislike_inactive.png\" " +
                        "alt=\"dislike-icon\" " +
                        "style=\"height: 26px !important; " +
                        "transform:rotateY(180deg);" +
                        "margin-top: 2px\">" +
                        "</img>"
            }
        }
        else{
            parsedHtml += "<img onclick=\"likeSolution()\" id =\"like_solution\" " +
                    "src=\"file:///android_asset/ic_like_inactive.png\" " +
                    "alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\">" +
                    "</img>" +
                    "<img onclick=\"inactiveLikeDislikeSolution()\" id =\"dislike_solution\" " +
                    "src=\"file:///android_asset/ic_dislike_active.png\" " +
                    "alt=\"dislike-icon\" " +
                    "style=\"height: 26px !important; " +
                    "transform:rotateY(180deg); " +
                    "margin-top: 2px\">" +
                    "</img>"
        }
        parsedHtml += "</div></div>"
        parsedHtml += "</div>"
        parsedHtml += "</div>"
        return parsedHtml
    }

    /**
     * Theme 1 gets white overlay text and any other value gets black.
     */
    private fun buildComprehensionOverlay(): String {
        val html = StringBuilder()
        if(AppPrefs.getTheme() == 1) html.append("<p align=\"center\" style=\"color:white;\">This is a part of comprehension section, click to view answer.</p>")
        else html.append("<p align=\"center\" style=\"color:black;\">This is a part of comprehension section, click to view answer.</p>")
        return html.toString()
    }

    /**
     * Submit disables the input and reports its value through onAnswered; edit re-enables and
     * focuses the input and hides hints. Both toggle the elements with ids submit-button and
     * edit-button.
     */
    private fun buildSubmitScript(position: Int): String {
        return "<script type=\"text/javascript\">" +
                "function submitButtonClicked () {" +
                "document.getElementById('submit-button').style.display = 'none';" +
                "document.getElementById('edit-button').style.display = 'table-cell';" +
                "document.getElementById('user_answer').disabled = true;" +
                "Android1.onAnswered(" + position + ",document.getElementById(\"user_answer\").value);" +
                "}" +
                "function editButtonClicked () {" +
                "document.getElementById('submit-button').style.display = 'table-cell';" +
                "document.getElementById('edit-button').style.display = 'none';" +
                "document.getElementById('user_answer').disabled = false;" +
                "document.getElementById('user_answer').focus();" +
                buildHideHintsScript() +
                "}</script>"
    }

    /**
     * The bounds are written in as JavaScript number literals, so they must be numeric text.
     * checkAnswer ignores an empty input. Otherwise it locks the input, removes the submit
     * handler, reveals the solution and marks the numerical div correct or wrong using inclusive
     * bounds, so 2.5 and 3.5 accept 3.5 and reject 3.6. It then notifies onAnsweredCorrect or
     * onAnsweredWrong.
     */
    private fun buildNumericalScript(lowerBound: String, upperBound: String, position: Int): String {
        return "<script type=\"text/javascript\">" +
                "function checkAnswer() {" +
                "if(document.getElementById(\"user_answer\").value==\"\")" +
                "{return;}" +
                "document.getElementById('user_answer').readOnly = true; " +
                "document.getElementById(\"submitButton\").onclick = \"\"; " +
                "document.getElementById(\"solution\").style.display = \"block\";" +
                "if(parseFloat(document.getElementById(\"user_answer\").value)>=" + lowerBound + " && parseFloat(document.getElementById(\"user_answer\").value)<=" + upperBound + ") " +
                "{document.getElementsByClassName(\"numerical\")[0].id = \"correctOption\"; document.getElementById(\"user_answer\").style.background = \"#e2f6e2\"; Android1.onAnsweredCorrect(" + position + ", document.getElementById(\"user_answer\").value);" +
                "document.getElementsByClassName(\"numerical\")[0].id = \"correctOption\"; document.getElementById(\"submitButton\").setAttribute(\"src\",\"file:///android_asset/ic_testtaking_correct_48.png\");}" +
                "else {" +
                "document.getElementsByClassName(\"numerical\")[0].id = \"wrongOption\"; document.getElementById(\"user_answer\").style.background = \"#f6e2e2\"; Android1.onAnsweredWrong(" + position + ", document.getElementById(\"user_answer\").value );" +
                "document.getElementsByClassName(\"numerical\")[0].id = \"wrongOption\"; document.getElementById(\"submitButton\").setAttribute(\"src\",\"file:///android_asset/ic_testtaking_incorrect_48.png\");}" +
                "}</script>"
    }

    /**
     * checkclick compares the tapped li's id with id_<answer>. On a wrong pick it renames the
     * correct row to correctOption, takes the user's label by stripping the three-character id_
     * prefix (id_C gives C), swaps img_C to the incorrect icon and reports it. In both cases it
     * stops the timer, colors index_circle, clears every sibling's onclick so only one pick
     * counts, reveals the solution and hides hints.
     */
    private fun buildCheckClickScript(answer: String, position: Int): String {
        return "<script type=\"text/javascript\">" +
                "function removeSolutionOverlay(){" +
                "var overlay = document.getElementsByClassName(\"solution_overlay\")[0];" +
                "overlay.style.visibility = \"hidden\";" +
                "var sol = document.getElementsByClassName(\"blurred\")[0];" +
                "sol.className = \"\";" +
                "}" +
                "function checkclick(obj){" +
                " clearInterval(interval); var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; if(obj.id==\"id_" + answer + "\") " +
                "{obj.id = \"correctOption\";" +
                "document.getElementById(\"img_" + answer + "\").style.visibility=\"visible\"; document.getElementById(\"index_circle\").style.background=\"#20B24E\";" +
                "Android1.onAnsweredCorrect(" + position + ",\"\"+" + answer + ");" +
                "}" +
                "else {" +
                "document.getElementById(\"id_" + answer + "\").id = \"correctOption\"; " +
                "var userAns = obj.id.substring(3,obj.id.length); " +
                "document.getElementById(\"img_\"+userAns).style.visibility=\"visible\"; " +
                "document.getElementById(\"img_\"+userAns).src=\"file:///android_asset/ic_testtaking_incorrect_48.png\"; " +
                "document.getElementById(\"img_" + answer + "\").style.visibility=\"visible\"; " +
                "document.getElementById(\"index_circle\").style.background=\"#F5586C\";" +
                "Android1.onAnsweredWrong(" + position + ",userAns);" +

                " obj.id = \"wrongOption\";}" +
                "for(var i=0; i<aElementsLength; i++){aElements[i].onclick = \"\"; }" + "document.getElementById(\"solution\").style.display = \"block\";" +
                buildHideHintsScript() +

                "}" + buildTableScrollFunction() + buildSolutionOverlayScript() + "</script>"
    }

    /**
     * cancelBubble keeps the click from bubbling to enclosing handlers, so one tap produces one
     * onImageClicked call.
     */
    private fun buildImageClickScript() : String {
        return "<script type =\"text/javascript\">function imageClicked(index){var e = window.event;e.cancelBubble = true;Android1.onImageClicked(index);}</script>";
    }

    private fun buildSolutionOverlayScript(): String {
        //Do Nothing
        return ""
    }

    /**
     * A fragment spliced into other script functions rather than a full script; it targets the
     * element with id hints that buildHintHtml creates.
     */
    private fun buildHideHintsScript(): String {
        return "document.getElementById('hints').style.display = 'none'; "
    }

    /**
     * likeSolution, dislikeSolution and inactiveLikeDislikeSolution send the question id to
     * Android1; the three show functions only swap the two icon sources and send nothing.
     */
    private fun buildSolutionScript(id: String): String {
        return "<script type =\"text/javascript\">" +
                "function likeSolution()" +
                "{" +
                "Android1.onLikeSolution(\n" +
                "'" + id + "'" +
                "\n" + ");" +
                "" +
                "}" +
                "function dislikeSolution()" +
                "{" +
                "Android1.onDislikeSolution(\n" +
                "'" + id + "'" +
                "\n" + ");" +
                "" +
                "}" +
                "function inactiveLikeDislikeSolution()" +
                "{" +
                "Android1.onInactiveLikeDislikeSolution(\n" +
                "'" + id + "'" +
                "\n" + ");" +
                "" +
                "}" +
                "" + "" +
                "" +
                "function showLikeOnSolution()" +
                "{" +
                "document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_active.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_inactive.png\"" +
                "}" +
                "function showDislikeOnSolution()" +
                "{" +
                "document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_inactive.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_active.png\"" +
                "}" +
                "function showInactiveLikeDislikeOnSolution()" +
                "{" +
                "document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_inactive.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_inactive.png\"" +
                "}" +
                "</script>"
    }

    /**
     * A fixed-position button that the script from buildScrollToBottomScript shows or hides.
     */
    private fun buildScrollToBottomButton(): String {
        var s = "<div id=\"scroll-to-bottom-button\">" +
                "<img onclick=\"scrollToBottom()\" src=\"file:///android_asset/ic_scroll_to_bottom.png\">" +
                "</div>"
        return s


    }

    /**
     * scrollToBottom advances 20px every 2ms from the current offset until it passes the question
     * block's height plus 20. Starting at 0 with a 500px block, it stops once height reaches 540.
     * A scroll listener hides the button once body.scrollTop passes the block's height and shows
     * it otherwise.
     */
    private fun buildScrollToBottomScript(): String {
        var s = "<script type=\"text/javascript\">function scrollToBottom() {\n" +
                "        var currentScrollHeight  = window.pageYOffset || document.documentElement.scrollTop;\n" +
                "        var height = currentScrollHeight;\n" +
                "\t\tfunction frame() {\n" +
                "            height = height + 20;\n" +
                "            window.scrollTo(0, height);\n" +
                "            if (height > document.body.getElementsByClassName('question')[0].scrollHeight + 20) {\n" +
                "                clearInterval(id);\n" +
                "            }\n" +
                "        }\n" +
                "\t\tvar id = setInterval(frame, 2); //\n" +
                "\t}" +
                "document.getElementById('scroll-to-bottom-button').style.display='block';" +
                "document.addEventListener('scroll', function(event){" +
                "if (document.body.getElementsByClassName('question')[0].scrollHeight < document.body.scrollTop) {" +
                "document.getElementById('scroll-to-bottom-button').style.display='none';" +
                "}else{" +
                "document.getElementById('scroll-to-bottom-button').style.display='block';" +
                "}" +
                "});</script>"
        return s


    }

    /**
     * Configures TeX input with SVG output and automatic line breaks, then loads MathJax from the
     * app's assets; the .MathJax_SVG fill rule in buildStyles recolors that SVG output.
     */
    private fun buildMathJaxScript(): String {
        var s = "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG']" +
                ", extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
                "'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); " +
                "</script><script type='text/javascript' " +
                "src='file:///android_asset/mathjax/MathJax.js'></script>"
        return s

    }

    /**
     * A touch outside both the overflow menu and its three-dots icon closes an open menu; touches
     * on the icon are left to dropDownClicked, which toggles the menu. setBookmark sends true when
     * the current icon is the unbookmarked file and false otherwise. position is the question
     * index sent with each call.
     */
    private fun buildHelperScript(position: Int): String {
        return "<script type=\"text/javascript\">" +
                "    document.addEventListener('touchstart', function(event) {\n" +
                "        var specifiedElement = document.getElementById(\"more_drop_down\");\n" +
                "        var isClickInside = specifiedElement.contains(event.target);\n" +
                "        var dotsElement = document.getElementById(\"three_dots\");" +
                "        if (isClickInside) {\n          \n        }\n        else {\n           var disp = specifiedElement.style.display;\n" +
                "           if(dotsElement.contains(event.target)){" +
                "               return;" +
                "           }" +
                "           if(disp == \"block\"){" +
                "               specifiedElement.style.display= \"none\";" +
                "                specifiedElement.style.opacity=0;" +
                "           }" +
                "        }\n" +
                "    });" +
                "function setBookmark(image_var){" +
                "if(image_var.src.indexOf(\"ic_test_question_bookmark.png\")>-1){Android1.setBookmark(" + position + ",true);}else{Android1.setBookmark(" + position + ",false); }}" +
                "function reportQuestion(){Android1.reportQuestion(" + position + ");document.getElementById(\"more_drop_down\").style.display= \"none\";} " +
                "function onHintClicked(hint){Android1.onHintClicked(hint);}" +
                "" +
                "function askAFriend(){document.getElementById(\"more_drop_down\").style.display= \"none\";Android1.askAFriend(" + position + ");} " +
                "function dropDownClicked(){var dropDown = document.getElementById(\"more_drop_down\"); var disp = dropDown.style.display; if(disp==\"none\"){dropDown.style.display= \"block\"; dropDown.style.opacity=1;} " +
                "else {dropDown.style.display= \"none\"; dropDown.style.opacity=0;}};</script>"
    }

    /**
     * Math is detected by the math-tex marker, and null counts as no math.
     */
    private fun containsMathTex(s: String?): Boolean {
        return s != null && s.contains("math-tex")
    }

    /**
     * Titles of up to 40 characters come back with tabs widened to two non-breaking spaces. Longer
     * titles keep their first 40 characters plus ..., so 45 characters become 43.
     */
    private fun truncateText(s : String) : String {
        if (s.length <= 40) return s.replace("\t", "&nbsp;&nbsp;")

        var truncated = ""
        for (i in 0..39) {
            truncated += s[i]
        }
        return "$truncated..."
    }

    /**
     * Gives an integer percent, truncated, so co 2 of 3 attempts gives 66. A null co counts as 0;
     * attempts must be non-null and nonzero, which buildCorrectPercentText checks first.
     */
    private fun percentageCorrect(calcDifficulty: Overall) : Int {
        return ((calcDifficulty.co?: 0).toFloat() / calcDifficulty.attempts!! * 100).toInt()
    }

    private fun buildPypTagsHtml(testDetailList : List<TestDetail>?) : String {
        val pypTags = getPypTagsText(testDetailList)
        if(pypTags.isBlank()) return ""
        return """<div id="pypTags" style="display: inline-block;gap: 8px;max-width: 100%;width: max-content;"><span style="background: #FABE41;color: #fff;font-size: 10px;border-radius: 4px;padding: 3px 4px;line-height: 1;font-weight: 600;margin-right: 8px;margin-left: 8px;font-style: normal;">PYP</span><span style="font-size: 12px;color: #89959B;font-weight: 400;white-space: normal;word-break: break-word;font-style: normal;">$pypTags</span></div>"""
    }

    /**
     * Returns empty when either count is missing or zero, so no 0% line is shown and
     * percentageCorrect never divides by zero.
     */
    private fun buildCorrectPercentText(calcDifficulty: Overall?) : String {
        if (calcDifficulty == null || calcDifficulty.co == null || calcDifficulty.attempts == null) return ""
        if(calcDifficulty.co == 0 || calcDifficulty.attempts == 0) return ""
        return "<span style=\"margin-left: auto; margin-right: 8px\"> ${percentageCorrect(calcDifficulty)}% got it right </span>"
    }

    /**
     * Theme 1 blurs with a light shadow and theme 0 with a dark one; any other theme value yields
     * no blurred rule.
     */
    private fun buildBlurredStyle() : String {
        val blurStyle = StringBuilder()
        if(AppPrefs.getTheme() == 1){
                blurStyle.append(" .blurred{" +
                    "text-shadow:0 0 5px rgba(255,255,255,0.5);" +
                    "color:transparent;" +
                    "}")
            }
        else if(AppPrefs.getTheme() == 0){
                blurStyle.append(" .blurred{" +
                    "text-shadow:0 0 5px rgba(0,0,0,0.5);" +
                    "color:transparent;" +
                    "}")
            }

        return blurStyle.toString()
    }

    /**
     * Uses the same theme split as the blur: a dark translucent overlay for theme 1, a light one
     * for theme 0, and no rule otherwise.
     */
    private fun buildSolutionOverlayStyle() : String {
        val overlayStyle = StringBuilder()
        if(AppPrefs.getTheme() == 1){
            overlayStyle.append(".solution_overlay{" +
                    "position: absolute;" +
                    "left: 0;" +
                    "right: 0;" +
                    "top: 0;" +
                    "bottom: 0;" +
                    "margin: auto;" +
                    "background: rgba(60, 65, 69, 0.7);" +
                    "text-align: center;" +
                    "font-weight: bold;" +
                    "color: #222;" +
                    "}")
        }else if(AppPrefs.getTheme() == 0){
            overlayStyle.append(".solution_overlay{" +
                    "position: absolute;" +
                    "left: 0;" +
                    "right: 0;" +
                    "top: 0;" +
                    "bottom: 0;" +
                    "margin: auto;" +
                    "background: rgba(255, 255, 255, 0.7);" +
                    "text-align: center;" +
                    "font-weight: bold;" +
                    "color: #222;" +
                    "}")
        }
        return overlayStyle.toString()
    }

    /**
     * Formats seconds as mm:ss, so 125 gives 02:05; 100 or more minutes print all their digits.
     */
    private fun getTime(seconds: Int): String {
        val minutes = seconds/60
        val newSeconds = seconds%60

        return formatTime(minutes) + ":" + formatTime(newSeconds)
    }

    /**
     * Pads values under 10 with a leading zero.
     */
    private fun formatTime(minute: Int): String {
        return if (minute < 10) "0$minute" else "" + minute
    }

    /**
     * Builds a header with the index circle, truncated title, optional timer, bookmark icon and
     * overflow menu. The circle is green for correct, red for wrong, outlined for unseen and
     * filled with the secondary text color otherwise; checkclick recolors it through its id
     * index_circle. The block that holds it starts with display:none.
     */
    private fun buildQuestionHeader(pageNum: Int, state: CytaNoQuestionState, timeSpent: Int, showTimer: Boolean, title: String, isBookmarked: Boolean, canBookmark: Boolean): String {
        val bgColor: String

        if (state == CytaNoQuestionState.CORRECT) {
            bgColor = ("<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\">" +
                    "<p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; " + "color: #FFF !important; " + "background:#20B24E;")
        } else if (state == CytaNoQuestionState.WRONG) {
            bgColor = ("<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" >" +
                    "<div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\">" +
                    "<p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; " + ("color: #FFF !important; ") + "background:#F5586C;")
        } else if (state == CytaNoQuestionState.UNSEEN) {
            bgColor = ("<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\">" +
                    "<p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; " + "color: " + textSecondaryColor + " !important; " + "border-radius: 100px;  border:1px solid " + textSecondaryColor + ";")
        }else {
            bgColor = ("<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\">" +
                    "<p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; " + "color: #FFF !important; " + "background:" + textSecondaryColor +";")
        }

        // bgColor ends inside an open style attribute, so the shared sizing rules are added before
        // the quote closes.
        var parsedHtml = bgColor +
                " border-radius:25px;padding-top:1px; height: 22px;width: 23px;line-height: 23px; font-size:12px" +
                "\">" + pageNum + "</p></div>" +
                "<p style=\"font-size:12px; color:" + textSecondaryColor + " !important; margin-top:4px;\">" + truncateText(title) + "</p>" +
                "<div style=\" padding-right:15px;display: table-cell; vertical-align:middle;\">"

        // The timer shows the stored time at first; my_timer is the element the timer script
        // rewrites.
        if (showTimer) {
            parsedHtml += "<p id=\"my_timer\" style=\"font-size:14px; color:" + textTertiaryColor + " !important;\"><b>" + getTime(timeSpent) + "</b></p>"
        }


        parsedHtml += "</div>" +
                "</div>" +
                "<div style=\"height:25px; display: table; width:100%\" >" +
                "<div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\">"

        // The icon file name encodes the bookmark state, and setBookmark in the helper script
        // reads it back from src.
        if (canBookmark) {
            parsedHtml += "<img onclick=\"setBookmark(this)\"  style=\"padding-right:10px; height:60% !important;\""

            if (isBookmarked) {
                parsedHtml += " src=\"file:///android_asset/ic_test_question_bookmarked.png\">"
            } else {
                parsedHtml += " src=\"file:///android_asset/ic_test_question_bookmark.png\">"
            }

        }

        parsedHtml += "<div style=\"display:inline-block\">";
        parsedHtml += "<img id=\"three_dots\" onclick=\"dropDownClicked()\" " +
                "style=\"padding-left:10px;" +
                "height: 60% !important;" +
                "padding-top: 5px;\" " +
                "src=\"file:///android_asset/ic_over_flow_menu_grey.png\"><div id=\"more_drop_down\" " +
                "style=\"position: absolute; width: auto; min-width: 150px; right: 10px;" +
                "background: " + secondaryBackgroundColor + "; " +
                "border-radius: 2px; " +
                " box-shadow:0px 5px 2px rgba(0,0,0,0.2); padding: 5px;" +
                "transition:all 0.3s linear;" +
                "display:none; " +
                "visibility: visible; opacity: 0\">" +
                "<p onclick=\"reportQuestion()\" style=\" padding: 5px; \">Report Question" +
                "</p>";
        // Ask a Friend appears under the same condition as the bookmark icon.
        if (canBookmark) {
            parsedHtml += "<p style=\" padding: 5px;\" onclick=\"askAFriend()\">Ask a Friend</p>";
        }

        parsedHtml += "</div> </div>";
        parsedHtml += "</div>" +
                "</div>" +
                "</div>"
        return parsedHtml
    }

    /**
     * Returns empty for a blank hint. Otherwise the hint is quoted as a JSON string literal and
     * then HTML-escaped for the single-quoted attribute, so onHintClicked receives the original
     * text even when it holds quotes or newlines.
     */
    private fun buildHintHtml(hintData : String) : String{
        if(hintData.isNotBlank()){
            return """<div id="hints" style="
    display: inline-flex;
    margin-left: 8px;
    align-items: center;
    gap: 6px;
    font-size: 12px;
    font-weight: 400;
    padding: 4px 12px;
    background: rgb(252 198 87 / 15%);
    border-radius: 4px;
"><img src="https://cdn.example/qb_resources/lightbulb.svg" style="
"><span onclick='onHintClicked(${TextUtils.htmlEncode(JSONObject.quote(hintData))})' style="
    font-size: 12px;
    font-weight: 400;
">Hint available for this question!</span></div>"""
        }
        return ""
    }
}
