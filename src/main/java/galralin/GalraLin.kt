/*
 * Builds the full HTML page for one test question and loads it into a WebView. The page holds
 * option lists or a numeric answer box, image retry handling, scrollable tables and optional
 * math-tex support. The two load methods share one flow: refresh the theme colours kept in
 * companion fields, assemble head scripts and body markup as strings, rewrite every `<img` and
 * `<table` tag, then enable JavaScript and register the listener as `Android` before loading the
 * page. The inline scripts report user actions back only through that `Android` bridge, using
 * option ids of the form `id_<prompt>`.
 */
package galralin

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_question.QuestionRenderer
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuestion
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.resource_module.R
import listeners.QuestionInteractionListener

class GalraLin {

    /**
     * Everything lives in the companion, so the colour fields are shared across every call and
     * WebView and hold whatever the most recent applyThemeColors call wrote.
     */
    companion object {

        /**
         * Starts with a fixed value, and only applyThemeColors changes it, when the stored theme
         * is 1.
         */
        private var highlightColor: String? = "rgba(240, 244, 255, 0.65)"

        /**
         * Read directly into the body's inline style, so applyThemeColors must run first; left
         * null, the page would get `background:null`.
         */
        private var backgroundColor: String? = null

        private var secondaryBackgroundColor: String? = null

        private var textPrimaryColor: String? = null

        private var textSecondaryColor: String? = null

        private var textTertiaryColor: String? = null

        private var dividerColor: String? = null

        private var imageIndex = 20

        /**
         * Renders a choice question. It picks single-select marking or multi-select toggling from
         * isMultiChoice, marks selectedOption or every prompt in mamcqMarkedOptions, and passes
         * lsIndex and questionId into the click script so answers reach the listener.
         */
        fun loadQuestion(
            questionText: String, optionsList: List<Option>, selectedOption: String,
            webView: WebView, questionInterfaceClickListener: QuestionInteractionListener,
            lsIndex: Int, questionId: String, isMultiChoice: Boolean,
            mamcqMarkedOptions: List<String>
        ) {

            var questionText = questionText
            // Only the question text has `&nbsp;` turned into plain spaces; option values go
            // through unchanged.
            questionText = questionText.replace("&nbsp;", " ")

            // Apply theme colors based on current theme
            applyThemeColors(webView.context)

            val questionRenderer = QuestionRenderer(webView.context)
            questionRenderer.setup(webView.context)

            // Returning true consumes the long press, so the WebView's default long-press handling
            // (such as text selection) never runs.
            webView.setOnLongClickListener { v ->
                // Disable long click
                true
            }

            // Each row of optionsArr is [formatted prompt, option value]; later code reads index 0
            // as the option label/id and index 1 as its HTML.
            var optionsWithImageStr = optionsToArrayString(optionsList)
            var optionsArr = Questions.stringToArray(optionsWithImageStr)
            if (optionsArr == null) {
                optionsWithImageStr = optionsToArrayString(optionsList)
                optionsArr = Questions.stringToArray(optionsWithImageStr)
            }
            // True whenever an option is already selected; its only use is to switch off the
            // image-only layout below.
            val isMathTex = !TextUtils.isEmpty(selectedOption)

            var htmlString = "<head>"

            var math_tex_found = false
            htmlString += questionRenderer.headStyles()

            var math_tex_options = false
            // Once any option value contains "math-tex", the flag stays true for the rest of the
            // loop; e.g. options A plain, B math-tex, C plain ends true because C short-circuits
            // on the already-true flag.
            if (optionsArr != null) {
                for (opt in optionsArr) {
                    if (math_tex_options || containsMathTex(opt[1])) {
                        math_tex_options = true
                    } else {
                        math_tex_options = false
                    }
                }
            }

            if (containsMathTex(questionText)) {
                math_tex_options = true
            }

            if (math_tex_options) {
                math_tex_found = true
            }

            // The asset base URL is passed only when math-tex content is present; otherwise
            // loadDataWithBaseURL gets a null base.
            val loadDataHTML = if (math_tex_found) "http://android_asset/" else null

            // A question with an image and no selected option gets a full-height body and a
            // question block that calls imageClicked(-1) when tapped.
            val isImageQuestionOnly = ImageLoader.containsImage(questionText) && !isMathTex
            // Both scripts define the same checkclick(obj) function that every option `<li>`
            // calls, so only one of them may be emitted per page.
            if (isMultiChoice) {
                htmlString += buildMultiChoiceScript(lsIndex, questionId)
            } else {
                htmlString += buildMarkingScript(lsIndex, questionId)
            }
            htmlString += questionRenderer.commonScripts()
            htmlString += buildImageRetryScript(questionId)
            htmlString += "</head>"
            var bodyReformat1 = "<body style=\"background:" + backgroundColor + "\"><div class=\"question\">"

            if (isImageQuestionOnly) {
                bodyReformat1 = "<body style=\"min-height: 100%; background:" + backgroundColor + "\"><div onclick=\"imageClicked(-1)\"class=\"question\">"
            }
            if (math_tex_found) {
                bodyReformat1 += questionRenderer.mathTexScript()
            }
            bodyReformat1 += questionText

            // Images in the question text report index -1 to imageClicked, which keeps them apart
            // from option expand icons, whose indices start at 0.
            if (bodyReformat1.contains("<img")) {
                bodyReformat1 = bodyReformat1.replace("<img", "<img onclick=imageClicked(-1)")
            }

            if (isMultiChoice) {
               bodyReformat1 += questionRenderer.multipleChoiceNote()
            }

            bodyReformat1 += "</div>"
            // The option list is appended after the closing question div, so it sits outside the
            // tap-to-expand question block.
            val bodyReformat2: String =
                if (isMultiChoice) bodyReformat1 + buildMarkedOptionsHtml(
                    optionsArr, false,
                    mamcqMarkedOptions
                )
                else bodyReformat1 + buildOptionsHtml(optionsArr, false, selectedOption)

            var bodyReformat = bodyReformat2
            // A single non-recursive pass over every `<img`, including option expand icons, puts a
            // hidden retry icon before each image and adds an onerror hook. For example `<img
            // src="a.png">` becomes the retry icon, then `<img onerror=onImageLoadingError(event)
            // src="a.png">`; the inserted retry icon is not rewritten again.
            if (bodyReformat.contains("<img")) {
                bodyReformat = bodyReformat.replace(
                    "<img",
                    "<img" + " alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\"" + " class=\"imageRetryError\" style=\"display : none\" /> <img" + " onerror=onImageLoadingError(event)"
                )
            }
            bodyReformat += "</body>"

            // Each table is wrapped in a div with horizontal overflow scrolling, so wide tables
            // scroll instead of widening the page, and the table's scroll and touch events call
            // tableScrolled().
            bodyReformat = Regex("<table")
                .replace(
                    bodyReformat,
                    "<div style=\"overflow-x: auto;\">" + "<table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" "
                )

            // Closes the wrapper div opened for each table, so opening and closing rewrites must
            // stay in step.
            bodyReformat = Regex("</table>")
                .replace(
                    bodyReformat,
                    "</table></div>"
                )

            // The table script is added only when the finished body still contains a table.
            if (bodyReformat.contains("<table")) {
                htmlString += questionRenderer.tableScript()
            }

            htmlString += ToolbarUtils.headScript()

            htmlString += bodyReformat

            // JavaScript, DOM storage and the `Android` interface are all set before
            // loadDataWithBaseURL, because an added interface only becomes visible to the page
            // loaded after it.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
            webView.loadDataWithBaseURL(
                loadDataHTML, htmlString, "text/html", "UTF-8",
                null
            )
        }

        /**
         * Renders a numeric-answer question: the question HTML followed by a text input prefilled
         * with userInput and a Submit button, both reporting to the listener with questionId.
         */
        fun loadValueQuestion(
            questionValue: String,
            webView: WebView,
            questionInterfaceClickListener: QuestionInteractionListener, lsIndex: Int,
            questionId: String, userInput: String?
        ) {

           // Apply theme colors based on current theme
            applyThemeColors(webView.context)

            val questionRenderer = QuestionRenderer(webView.context)
            questionRenderer.setup(webView.context)

            webView.setOnLongClickListener { v ->
                // Disable long click
                true
            }

            var htmlString = "<head>"

            htmlString += questionRenderer.headStyles()

            // Here the math-tex check looks only at the question text, since there are no options.
            val math_tex_options = containsMathTex(questionValue)

            val loadDataHTML = if (math_tex_options) "http://android_asset/" else null

            ImageLoader.containsImage(questionValue)

            htmlString += questionRenderer.commonScripts()
            var bodyReformat1 = "<body style=\"background:" + backgroundColor + "\"><div class=\"question\">"

            if (math_tex_options) {
                bodyReformat1 += questionRenderer.mathTexScript()
            }
            bodyReformat1 += questionValue

            if (bodyReformat1.contains("<img")) {
                bodyReformat1 = bodyReformat1.replace("<img", "<img onclick=imageClicked(-1)")
            }
            bodyReformat1 += "</div>"

            var bodyReformat = bodyReformat1
            bodyReformat = Regex("<table")
                .replace(
                    bodyReformat,
                    "<div " + " style=\"overflow-x: auto;\">" + "<table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" "
                )

            bodyReformat = Regex("</table>")
                .replace(
                    bodyReformat,
                    "</table></div>"
                )

            if (bodyReformat.contains("<table")) {
                htmlString += questionRenderer.tableScript()
            }

            // The input and submit handlers read the field with id `numericalInput`, which
            // buildNumericalInputHtml creates; the two must keep that id in step.
            htmlString += buildNumericalInputScript()
            htmlString += buildNumericalSubmitScript()
            htmlString += buildImageRetryScript(questionId)
            // The answer box is appended after the table rewrites and before the image rewrite, so
            // it sits below the question block.
            bodyReformat += buildNumericalInputHtml(questionId, userInput)

            if (bodyReformat.contains("<img")) {
                bodyReformat = bodyReformat.replace(
                    "<img",
                    "<img" + " alt=\"\" src=\"file:///android_asset/ic_retry_grey.png\" width=\"24\" height=\"24\"" + " class=\"imageRetryError\" style=\"display : none\" /> <img" + " onerror=onImageLoadingError(event)"
                )
            }

            htmlString += ToolbarUtils.headScript()

            // Unlike loadQuestion, the head is closed only after every script, including the table
            // and toolbar scripts, has been appended.
            htmlString += "</head>"
            htmlString += bodyReformat
            htmlString += "</body>"

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
            webView.loadDataWithBaseURL(
                loadDataHTML, htmlString, "text/html", "UTF-8",
                null
            )
        }

        /**
         * Returns the answer box markup. The input calls onNumericalInput on each change and the
         * button calls onNumericalSubmit, each with questionId inserted as a quoted string
         * literal; a null userInput gives an empty value.
         */
        fun buildNumericalInputHtml(questionId: String, userInput: String?): String {
            // Escaped so the stored answer cannot break out of the value attribute
            val safeInput = userInput?.replace("&", "&amp;")?.replace("\"", "&quot;") ?: ""
            val html = "\n" +
                    "                <div style=\"position: relative;border: 1px solid #89959B;border-radius: 8px;padding: 0 10px;  margin: 0 16px\">\n" +
                    "                <input id = 'numericalInput' type=\"text\" onInput = onNumericalInput(\"" + questionId + "\") " + "value = \"" + safeInput + "\" placeholder=\"Enter Answer\" " + "style=\" width: 100%;height: 50px; border-radius: 8px; background: transparent; border: none;" + "outline: 0;font-size: 16px;\">\n                <button id = \"numericalSubmitBtn\" onClick = onNumericalSubmit(\"" + questionId + "\") " + "style=\"position: absolute;border-radius: 8px;right: 8px;z-index: 2;border: none;top: 6px;height: 40px;width: 112px;cursor: pointer;\n" +
                    "                    color: white;background-color: #1e90ff;\">Submit</button>\n" +
                    "                 </div>\n" +
                    "            "
            // trimIndent removes the blank first and last lines and the common leading indent of
            // the multi-line literal.
            return html.trimIndent()
        }

        /**
         * Returns null for an empty list; otherwise converts each Option into a two-item row and
         * serialises the rows with TestQuestion.ArrayToString.
         */
        fun optionsToArrayString(optionsList: List<Option>): String? {

            if (!optionsList.isEmpty()) {
                val optionsArr = Array(optionsList.size) { Array(2) { "" } }

                for (i in optionsList.indices) {
                    optionsArr[i][0] = AppUtils.formatPrompt(optionsList[i].prompt)
                    optionsArr[i][1] = optionsList[i].value
                }
                return TestQuestion.ArrayToString(optionsArr)
            }

            return null
        }

        /**
         * Builds a `<ul>` with one `<li>` per option: an italic "prompt." label at 10% width, the
         * option HTML (image sources adjusted by Questions.correctImagesSrc) at 80%, and an expand
         * icon for options with images when solutions is false.
         */
        fun buildOptionsHtml(
            optionsArr: Array<Array<String>>?,
            solutions: Boolean,
            userAns: String?

        ): String {

            // A null answer becomes "", which never equals a prompt, so then no option is marked.
            var userAns = userAns
            if (userAns == null) {
                userAns = ""
            }
            var cpyStr = "<ul class = \"option\">"

            if (optionsArr != null) {
                var defaultImgInd = 0

                for (entry in optionsArr) {
                    var classStr = ""

                    if (!solutions) {
                        // The `id_` prefix is exactly three characters, which checkclick strips
                        // with substring(3); for example prompt "B" gives id `id_B`, and clicking
                        // it reports "B".
                        classStr += " id = \"id_" + entry[0] + "\" "
                        if (userAns == entry[0]) {
                            classStr += " class=\"markedOption\""
                        }
                    }
                    cpyStr += ("<li " + classStr + " style= \"display:inline-block; width:100%;"
                            + " word-break: break-word;\"  onclick = checkclick(this);>" + "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>"
                            + entry[0]
                            + ".&nbsp </i></div>" + "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">"
                            + Questions.correctImagesSrc(entry[1]) + "</div>")


                    // The expand icon only opens the image viewer; its position in the list is
                    // passed to imageClicked.
                    if (ImageLoader.containsImage(entry[1]) && !solutions) {
                        cpyStr += ("<div style = \"display:inline-block; vertical-align: bottom; margin-bottom: 30px; width:30px !important; height:30px; \">"
                                + "<img onclick=\"imageClicked(" + defaultImgInd + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/>"
                                + "</div>")
                    }
                    // The counter advances for every option, not only those with images; with
                    // options A (text) and B (image), B's icon calls imageClicked(1).
                    defaultImgInd++
                }
            }
            cpyStr += "</ul>"
            return cpyStr
        }

        /**
         * Multi-select version of buildOptionsHtml: ids are always written, and every option whose
         * prompt appears in userAns gets the markedOption class.
         */
        private fun buildMarkedOptionsHtml(
            optionsArr: Array<Array<String>>?,
            solutions: Boolean,
            userAns: List<String>
        ): String {

            var cpyStr = "<ul class = \"option\">"

            if (optionsArr != null) {
                var defaultImgInd = 0

                for (entry in optionsArr) {
                    var classStr = " id = \"id_" + entry[0] + "\" "

                    if (userAns.contains(entry[0])) {
                        classStr += " class=\"markedOption\""
                    }

                    cpyStr += ("<li " + classStr + " style= \"display:inline-block; width:100%;"
                            + " word-break: break-word;\"  onclick = checkclick(this);>" + "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>"
                            + entry[0]
                            + ".&nbsp </i></div>" + "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">"
                            + Questions.correctImagesSrc(entry[1]) + "</div>")

                    if (ImageLoader.containsImage(entry[1]) && !solutions) {
                        cpyStr += ("<div style = \"display:inline-block; vertical-align: bottom; margin-bottom: 30px; width:30px !important; height:30px; \">"
                                + "<img onclick=\"imageClicked(" + defaultImgInd + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/>"
                                + "</div>")
                    }
                    defaultImgInd++
                }
            }

            cpyStr += "</ul>"

            return cpyStr
        }

        /**
         * Toggles the markedOption class on only the clicked option and always sends that option's
         * prompt with true, whichever way it toggled, so the listener has to track the selection
         * itself.
         */
        internal fun buildMultiChoiceScript(lsIndex: Int, questionId: String): String {
            return "<script type=\"text/javascript\">" +
                    "function checkclick(obj){ " +
                    "var questionId = '" + questionId + "';" +
                    "var sectionNumber = " + lsIndex + ";" +
                    "var aElements = obj.parentNode.getElementsByTagName(\"li\"); " +
                    "var aElementsLength = aElements.length; " +
                    "var userAns; " +
                    "userAns = obj.id.substring(3,obj.id.length); " +
                    "if(obj.className == \"markedOption\"){ obj.className = \"\"}else{ obj.className = \"markedOption\";}" +
                    "" + "Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, true);} " +
                    "</script>"
        }

        /**
         * Single-select handler. It first asks Android.shouldMarkOptionForTestOptions and does
         * nothing when that returns false. Clicking the marked option clears it and reports "".
         * Clicking any other option clears every sibling's class, marks the clicked one and
         * reports its prompt. Both report with false.
         */
        internal fun buildMarkingScript(lsIndex: Int, questionId: String): String = ("<script type=\"text/javascript\">" +
                "function checkclick(obj){ "
                + "var questionId = '" + questionId + "';"
                + "var sectionNumber = " + lsIndex + ";"
                + " if(Android.shouldMarkOptionForTestOptions(sectionNumber, questionId))"
                + "{var aElements = obj.parentNode.getElementsByTagName(\"li\"); "
                + "var aElementsLength = aElements.length; var userAns; "
                + "if(obj.className == \"markedOption\"){ userAns = \"\"; obj.className = \"\"}else{ userAns = obj.id.substring(3,obj.id.length);"
                + "for(var i=0; i<aElementsLength; i++){aElements[i].className = \"\";}obj.className = \"markedOption\";}"
                + "Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, false);}} </script>"
                )

        /**
         * Each failed image shows its retry icon, found as the first `.imageRetryError` inside the
         * image's parent, and counts failures per src. Failures 1, 3 and 5 reload at once by
         * reassigning src. Failures 2 and 4 attach a click handler to the icon that hides it and
         * reloads. Failure 6 and later log and call Android.showErrorToast with questionId.
         */
        fun buildImageRetryScript(questionId: String): String {
            return ("  <script " + "type =\"text/javascript\"> " +
                    ("\n" +
                            "                        " +
                            "var retryMap = new Map();\n" +
                            "                        " +
                            "var retryClickCountMap = new Map();\n" +
                            "\n" +
                            "                        " +
                            "function onImageLoadingError(event) {\n" +
                            "                          " +
                            "var targetEvent = event;\n" +
                            "                          " +
                            "var parent = event.target.parentElement;\n" +
                            "                          " +
                            "var imageErrorElement = parent.querySelector('.imageRetryError');\n" +
                            "                          " +
                            "imageErrorElement.style.display = \"block\";\n" +
                            "                          if (retryMap.has(event.target.src)) {\n" +
                            "                            " +
                            "var retryCount = retryMap.get(event.target.src);\n" +
                            "                            retryCount = retryCount + 1;\n" +
                            "                            " +
                            "retryMap.set(event.target.src, retryCount);\n" +
                            "                            " +
                            "if (retryCount % 2 == 0 && retryCount < 6) {\n" +
                            "                              " +
                            "imageErrorElement.addEventListener('click', function(event) {\n" +
                            "                                  event.stopPropagation();\n" +
                            "                                  " +
                            "imageErrorElement.style.display = 'none';\n" +
                            "                                  " +
                            "targetEvent.target.src = targetEvent.target.src;\n" +
                            "                                });\n" +
                            "                                imageErrorElement.style" +
                            ".display = 'block';\n" +
                            "                              }\n" +
                            "                              else if" +
                            " (retryCount >= 6) {\n" +
                            "                              console.log(\"Unable to " +
                            "load Image. Is your internet connected?\", \"$questionId\")\n" +
                            "                                Android.showErrorToast(\"Unable to load Image. " +
                            "Is your internet connected?\", \"$questionId\");\n" +
                            "                              }\n" +
                            "                              else{\n" +
                            "                                 event.target.src = event.target.src;\n" +
                            "                              }\n" +
                            "                            } else {\n" +
                            "                              retryMap.set(event.target.src, 1);\n" +
                            "                              " +
                            "event.target.src = event.target.src;\n" +
                            "                            }\n" +
                            "                          }\n                "
                            ).trimIndent())  +  "</script>"
        }

        /**
         * A plain substring test: any text containing "math-tex", in a class name or anywhere
         * else, counts, and null gives false.
         */
        fun containsMathTex(string: String?): Boolean {
            return string != null && string.contains("math-tex")
        }

        /**
         * Stores theme colours as hex strings in the shared companion fields; both load methods
         * call it before building markup that reads backgroundColor.
         */
        fun applyThemeColors(context: android.content.Context) {
            // backgroundColor and secondaryBackgroundColor both read the same theme attribute.
            backgroundColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_appSecondaryBackground
                )
            secondaryBackgroundColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_appSecondaryBackground
                )
            textPrimaryColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_textPrimary
                )
            textSecondaryColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_textSecondary
                )
            textTertiaryColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_textTertiary
                )
            dividerColor =
                ThemeUtils.getThemeColorHex(
                    context,
                    R.attr.color_divider
                )
            // Only theme value 1 changes the highlight colour here; no branch puts the starting
            // value back.
            if (AppPrefs.getTheme() == 1) {
                highlightColor = "rgba(204, 219, 255, 0.45)"
            }
        }

        /**
         * Sends the field's current text to the listener on every input event, before any submit.
         */
        fun buildNumericalInputScript(): String {
            return "<script type=\"text/javascript\">" +
                    "function " + "onNumericalInput(questionId){ " + "var userAns = document.getElementById('numericalInput').value;" +
                    "Android.onNumericalTypeTextInput(questionId,userAns);}" +
                    "</script>"
        }

        /**
         * Submit sends the same field value through a separate bridge method, so the listener can
         * tell typing apart from a final answer.
         */
        fun buildNumericalSubmitScript(): String {
            return "<script type=\"text/javascript\">" + "function onNumericalSubmit(questionId){ " + "var userAns = document.getElementById('numericalInput').value;" +
                    "Android.onNumericalTypeSubmit(questionId,userAns);}" +
                    "</script>"
        }
    }
}
