/*
 * Builds one HTML page, as a single string, for a multiple-correct question shown in a WebView.
 * The page holds the question, the option list, a solution block and a submit button, plus CSS and
 * an inline jQuery script that marks each option as correct, wrong or missed. buildHtmlDocument is
 * the entry point: it joins buildHead (styles and scripts) with buildBody (question, options,
 * solution and submit area), and each builder returns a plain string. The only shared state is the
 * colour fields, which styleSheet and buildBody read while building, so updateThemeColors must run
 * before buildHtmlDocument for theme colours to appear. Once loaded, the page script calls an
 * Android1 object for image taps and for options picked while re-attempting.
 */
package app.question.html

import android.content.Context
import android.webkit.WebView
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R
import unnamed.QuestionJsCallback

/**
 * Only buildHtmlDocument and updateThemeColors(WebView) are public. Apart from the private
 * updateThemeColors(Context), the private methods change no fields and only return markup, so the
 * same inputs and colours always give the same document.
 */
class MultiCorrectGalraLin {
    /**
     * Default page background, used until updateThemeColors replaces it. buildBody copies it into
     * the body's inline style, so changing it afterwards does not alter a page that is already
     * built.
     */
    private var backgroundColor: String = "#EDF1F4"
    private var secondaryBackgroundColor: String? = null
    private var textPrimaryColor: String? = null
    private var textSecondaryColor: String? = null
    private var textTertiaryColor: String = "#89959B"
    /**
     * Default divider colour, interpolated by styleSheet into every border rule that draws a
     * divider. It is replaced by the theme's divider colour in updateThemeColors.
     */
    private var dividerColor: String = "#D6DDE3"

    // isResultScreen here becomes the script's "reattempt" flag
    private fun buildHead(
        question: CytaNoQuestion,
        isResultScreen: Boolean,
        hasMathTable: Boolean
    ): String {
        // Parts of the head, in order: the stylesheet, then jQuery and the question script, then
        // MathJax only when the question has math tables, and last imageClicked. The question
        // script does its DOM work inside jQuery's document-ready callback, so the body elements
        // it queries exist when it runs. imageClicked only runs on a tap, after the whole page has
        // loaded.
        return StringBuilder()
            .append("<head>")
            .append(styleSheet())
            .append(buildScript(isResultScreen, question))
            .apply { if (hasMathTable) append(mathJaxScript()) }
            .append(imageClickScript())
            .append("</head>")
            .toString()
    }

    /**
     * Builds the ul.option list with one li per entry of mco, in array order. A null or empty mco
     * yields an empty list, so the script finds no options to mark and only the question and
     * solution show. hasMathTables is not read here.
     */
    private fun buildOptionList(
        question: CytaNoQuestion,
        isResultScreen: Boolean,
        mco: Array<Array<String?>>?,
        hasMathTables: Boolean
    ): String {
        return StringBuilder().apply {
            // The class option is what the script selects with $(".option li") to count, mark and
            // bind the options, and it is also what styleSheet styles.
            append("<ul class=\"option\">\n")
            // i is the 1-based position passed to buildOptionItem. It advances once per option, so
            // the n-th entry always gets n whatever its label is; the script's .eq(index - 1) and
            // the img_div_ ids rely on this numbering.
            var i = 1
            mco?.let {
                if (it.isNotEmpty()) {
                    it.forEach { optionArray ->
                        var correctMark = ""
                        // A starting icon is chosen only on the result screen and only when the
                        // response has at least one entry in mmo. In every other case correctMark
                        // stays empty and the icon's img tag gets an empty src.
                        if (isResultScreen && question.response != null) {
                            if (question.response!!.mmo != null && question.response!!.mmo!!.size > 0) {
                                // The icon depends only on whether the user's mmo contains this
                                // option's label optionArray[0]. For example, with mmo = ["2"],
                                // option "2" gets the correct icon and every other option gets the
                                // incorrect icon. At document ready, both the reattempt-on and
                                // reattempt-off paths call
                                // hideOrShowAllIndexesCorrectImages(true), which clears the src of
                                // img_1 to img_n by position, and showSolution then sets icons
                                // from the script's own arrays.
                                correctMark = if (question.response!!.mmo!!.contains(optionArray[0]))
                                    "file:///android_asset/ic_testtaking_correct_48.png"
                                else "file:///android_asset/ic_testtaking_incorrect_48.png"
                            }
                        }

                        append(buildOptionItem(optionArray, i, correctMark))
                        ++i
                    }
                }
            }
            append("</ul>")
        }.toString()
    }


    /**
     * Returns one li for an option. ans[0] is the label, shown in italics in a 10%-wide cell and
     * used in the img_ and missed_answer_ ids. ans[1] is the content HTML, shown in an 80%-wide
     * cell after passing through Questions.correctImagesSrc. index is the 1-based position, used
     * in the img_div_ id and, minus one, in the expand icon's click call. ans[1] must not be null,
     * because the image check below asserts it with !!.
     */
    private fun buildOptionItem(ans: Array<String?>, index: Int, correctMark: String): String {
        // buuf holds the label cell and the opening of the content cell. The content div is left
        // open so that the optional expand icon lands inside it before it is closed below.
        val buuf =
            ("        <li style=\"display:inline-block; width:100%; position: relative;\">\n" +
                    "            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n" +
                    "                <i>" + ans[0] +
                    ".&nbsp </i></div>\n" +
                    "            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">" +
                    Questions.correctImagesSrc(ans[1]))

        // options containing images get an expand icon that opens the image viewer
        var temp = if (ImageLoader.hasImage(ans[1]!!)) {
            // The expand icon passes index - 1, so option images are reported 0-based (the first
            // option's image is 0), while the question image uses -1. imageClicked cancels
            // bubbling, so a tap on the icon does not also reach the li's re-attempt click handler
            // and toggle the option.
            buuf + "<img onclick=\"imageClicked(" + (index - 1) + ")\"" +
                    "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>"
        } else {
            buuf
        }
        // The icon cell starts hidden, and removeAllOptionsClasses hides every missed-answer span
        // at document ready. showSolution later makes img_div_N visible and shows missed_answer_N
        // for missed options. The script addresses img_div_N and img_N with the same value, but
        // img_div_ carries the position while img_ and missed_answer_ carry the label. The marks
        // therefore land on the right option only when each label equals its 1-based position,
        // e.g. labels 1, 2, 3, 4.
        temp += "            </div>\n" +
                "            <div class=\"icon-img\" id=img_div_" + index + "\n" +
                "                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n" +
                "                <img id=\"img_" + ans[0] + "\" style=\"width:20px !important; height: 20px !important;\"\n" +
                "                     src=\"" + correctMark + "\" alt=\"img\"/></div>\n" +
                "                <span id=\"missed_answer_" + ans[0] + "\" class=\"missed-answer-text\">You missed this answer</span>" +
                "        </li>\n"

        return temp
    }

    /**
     * Returns the jQuery script tag followed by an inline script that holds the page's state. That
     * state is the reattempt flag, the correct answers (correctAnsIndexes), the user's saved
     * answers (orignalAnswers), the picks made while re-attempting (userAnsIndexes) and the
     * current mode (reattemptOn). Both arrays are written unquoted, so each entry must be a
     * JavaScript literal such as a number. The script compares them with indexOf against 1-based
     * click positions, which are numbers, and against each other.
     */
    private fun buildScript(isResultScreen: Boolean, question: CytaNoQuestion): String {
        // Read without a null check and indexed by position, so question.en.mco must be present.
        // An empty list renders as [].
        val correctIndexes = question.en.mco
        // Joins the entries with commas inside brackets, e.g. ["1", "3"] becomes [1,3]. The quotes
        // are not written, so the script sees the number 1, not the string "1".
        val correctTemp = StringBuilder().apply {
            append("[")
            if (correctIndexes.size > 0)
                for (i in 0 until correctIndexes.size) {
                    append(correctIndexes[i])
                    if (i != correctIndexes.size - 1)
                        append(",")
                }
            append("]")
        }
        // Falls back to an empty list when there is no response or its mmo is null, which renders
        // as []. In that case, showSolution outside re-attempt finds no correct or incorrect
        // picks, and getMissedIndexes returns a copy of every correct answer, so all correct
        // options are shown as missed.
        var originalAnswers: List<String> = emptyList()
        question.response?.let {
            originalAnswers = it.mmo ?: originalAnswers
        }
        // Same joining as for the correct answers, e.g. an mmo of ["1", "2"] gives [1,2].
        val originalTemp = StringBuilder().apply {
            append("[")

            originalAnswers?.let {
                for (i in 0 until it.size) {
                    append(originalAnswers[i])
                    if (i != originalAnswers.size - 1)
                        append(",")
                }
            }

            append("]")
        }

        val builder = StringBuilder()

        // showSolution clears all icons and removes every class from the options first, so
        // repeated calls do not stack marks. It then classifies whichever picks apply:
        // userAnsIndexes while re-attempting, orignalAnswers otherwise. With correctAnsIndexes
        // [1,3] and picks [1,2]: getUserCorrectOptions gives [1] (correctOption, correct icon),
        // getIncorrectIndexes gives [2] (wrongOption, incorrect icon), getMissedIndexes gives [3]
        // (missedOption, exclamation icon, missed-answer label). Empty picks make getMissedIndexes
        // return a JSON-made copy of all correct answers. Finally it unbinds the option taps and,
        // when re-attempting, sends the picks to Android1.setUserMarkedOptions joined by commas,
        // e.g. "1,2".
        val str4 = "<script>\n" +
                "        var reattempt = " + isResultScreen + ";\n" +
                "        var correctAnsIndexes = " + correctTemp + ";\n" +
                "        var orignalAnswers = " + originalTemp + ";\n" +
                "        var userAnsIndexes = [];\n" +
                "        var reattemptOn;\n\n" +
                "        function getUserCorrectOptions(indexes) {\n" +
                "            var correct = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) !== -1) {\n" +
                "                        correct.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return correct;\n" +
                "        }\n\n" +
                "        function getIncorrectIndexes(indexes) {\n" +
                "            var incorrect = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) === -1) {\n" +
                "                        incorrect.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return incorrect;\n" +
                "        }\n\n" +
                "        function getMissedIndexes(indexes) {\n" +
                "            var missed = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < correctAnsIndexes.length; i++) {\n" +
                "                    if (indexes.indexOf(correctAnsIndexes[i]) === -1) {\n" +
                "                        missed.push(correctAnsIndexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "                return missed;\n" +
                "            }\n" +
                "            return JSON.parse(JSON.stringify(correctAnsIndexes));\n" +
                "        }\n\n" +
                "        function addOrRemoveOption(arr, ans) {\n" +
                "            var index = arr.indexOf(ans);\n" +
                "            if (index !== -1) {\n" +
                "                arr.splice(index, 1);\n" +
                "            }\n" +
                "            else {\n" +
                "                arr.push(ans);\n" +
                "            }\n" +
                "        }\n\n" +
                "        function hideOrShowAllIndexesCorrectImages(toHide, indexes, imageSrc) {\n" +
                "            if (toHide) {\n" +
                "                for (var i = 1; i <= $(\".option li\").length; i++) {\n" +
                "                    $(\"#img_div_\" + i).css('visibility', 'hidden');\n" +
                "                    $(\"#img_\" + i).attr(\"src\", '');\n" +
                "                }\n" +
                "            }\n" +
                "            else {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    $(\"#img_div_\" + indexes[i]).css('visibility', 'visible');\n" +
                "                    $(\"#img_\" + indexes[i]).attr(\"src\", imageSrc);\n" +
                "                }\n" +
                "            }\n" +
                "        }\n\n" +
                "        function addOrRemoveOptionClass(index, className) {\n" +
                "            $(\".option li\").eq(index - 1).addClass(className);\n" +
                "        }\n\n" +
                "        function removeAllOptionsClasses() {\n" +
                "            $(\".option li\").removeClass();\n" +
                "            $(\".missed-answer-text\").css('display', 'none');" +
                "        }\n\n" +
                "        function changeOptionsClass(indexes, className) {\n" +
                "            for (var i = 0; i < indexes.length; i++) {\n" +
                "                addOrRemoveOptionClass(indexes[i], className);\n" +
                "                if (className === 'missedOption') {\n" +
                "                    $(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +
                "                }" +
                "            }\n" +
                "        }\n\n" +
                "        function submitReAttemptAnswers() {\n" +
                "            showSolution();\n" +
                "            $('#submit-button').css('display', 'none');\n" +
                "        }\n\n" +
                "        function onReattemptClick() {\n" +
                "            var elem = $(this);\n" +
                "            var ansIndex = elem.index() + 1;\n" +
                "            if (userAnsIndexes.indexOf(ansIndex) === -1) {\n" +
                "                $(\".option li\").eq(ansIndex - 1).addClass('markedOption');\n" +
                "            }\n" +
                "            else {\n" +
                "                $(\".option li\").eq(ansIndex - 1).removeClass('markedOption');\n" +
                "            }\n" +
                "            addOrRemoveOption(userAnsIndexes, ansIndex);\n" +
                "        }\n\n" +
                "        function turnReattemptOn() {\n" +
                "            $(\"#view-solution\").text('View Solution');\n" +
                "            reattemptOn = true;\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
                "            $(\"#reattempt-info\").show();\n" +
                "            hideSolution()\n" +
                "            $('#submit-button').css('display', 'block');\n" +
                "        }\n\n" +
                "        function turnReattemptOff() {\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#view-solution\").text('Hide Solution');\n" +
                "            reattemptOn = false;\n" +
                "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
                "            $(\"#reattempt-info\").hide();\n" +
                "            showSolution()\n" +
                "        }\n\n" +
                "        function showSolution() {\n" +
                "            $(\"#solution\").slideDown();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            var isReattemptStuff = reattemptOn;\n" +
                "            var whichIndexToUse;\n" +
                "            if (isReattemptStuff) {\n" +
                "                whichIndexToUse = userAnsIndexes;\n" +
                "            }\n" +
                "            else {\n" +
                "                whichIndexToUse = orignalAnswers;\n" +
                "            }\n" +
                "            var correct = getUserCorrectOptions(whichIndexToUse);\n" +
                "            var incorrect = getIncorrectIndexes(whichIndexToUse);\n" +
                "            var missed = getMissedIndexes(whichIndexToUse);\n" +
                "            hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_correct_48.png' : 'file:///android_asset/ic_testtaking_correct_48.png');\n" +
                "            changeOptionsClass(correct, 'correctOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_incorrect_48.png' : 'file:///android_asset/ic_testtaking_incorrect_48.png');\n" +
                "            changeOptionsClass(incorrect, 'wrongOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_exclamation.svg');\n" +
                "            changeOptionsClass(missed, 'missedOption');\n" +
                "            $(\".option li\").off('click', onReattemptClick);\n" +
                "            if(reattemptOn) {\n" +
                "               Android1.setUserMarkedOptions(userAnsIndexes.join(','));\n" +
                "            }" +
                "        }\n\n" +
                "        function hideSolution() {\n" +
                "            $(\"#solution\").slideUp();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            $(\".option li\").on('click', onReattemptClick);\n" +
                "        }\n\n" +
                "        function turnReattemptOnAndroid() {\n" +
                "        }\n\n" +
                "        function turnReattemptOffAndroid() {\n" +
                "        }\n\n" +
                "        $(document).ready(function () {\n" +
                "            if (reattempt) {\n" +
                "                reattemptOn = true;\n" +
                "                // $(\"#solution\").hide();\n" +
                "                // $(\"#reattempt-info\").show();\n" +
                "                turnReattemptOn();\n" +
                "            } else {\n" +
                "                reattemptOn = false;\n" +
                "                // $(\"#view-solution\").text('Hide Solution');\n" +
                "                // $(\"#solution\").show();\n" +
                "                // $(\"#reattempt-info\").hide();\n" +
                "                turnReattemptOff();\n" +
                "            }\n" +
                "            $(\"#view-solution\").click(function () {\n" +
                "                if ($(this).text() == 'View Solution') {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" + "" +
                "                    showSolution();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    $(\"#solution\").slideUp()\n" +
                "                    if (reattemptOn) {\n" +
                "                        hideSolution()\n" +
                "                    }\n" +
                "                }\n" +
                "            });\n" +
                "            $(\"#re-attempt-switch\").change(function () {\n" +
                "                if (this.checked) {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    turnReattemptOn();\n" +
                "                    // turnReattemptOnAndroid();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" +
                "                    turnReattemptOff();\n" +
                "                    // turnReattemptOffAndroid();\n" +
                "                }\n" +
                "            });\n" +
                "        });\n" +
                "    </script>"

        // Startup: at document ready, reattempt true calls turnReattemptOn. That clears
        // userAnsIndexes, checks #re-attempt-switch, shows #reattempt-info and the submit button,
        // and calls hideSolution, which slides #solution up and binds onReattemptClick. reattempt
        // false calls turnReattemptOff instead, which shows the solution against the saved
        // answers. Each tap toggles the option's 1-based position in userAnsIndexes along with
        // markedOption; tapping the third option twice adds 3, then removes it. The #view-solution
        // handler shows the solution when its text is 'View Solution'. Otherwise it slides the
        // solution up, and re-enables taps if re-attempting. jQuery is emitted first because the
        // inline script calls $ as soon as it is parsed.
        return "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>" + builder.append(str4).toString()
    }

    /**
     * The text/x-mathjax-config block comes before MathJax.js, because MathJax reads such blocks
     * when it loads. The config selects TeX input with SVG output, hides the math menu and turns
     * on automatic line breaking. The library and its TeX extensions are loaded from the app's
     * android_asset folder.
     */
    private fun mathJaxScript(): String {
        return "" +
                "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, 'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script>" +
                "<script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
    }

    /**
     * imageClicked reads the global window.event and sets cancelBubble, so the tap does not also
     * trigger an enclosing option's re-attempt toggle. It then passes the index to
     * Android1.onImageClicked: -1 for the question image, or the 0-based option position for an
     * option image.
     */
    private fun imageClickScript(): String {
        return "<script type =\"text/javascript\">" +
                "function imageClicked(index){" +
                "var e = window.event;" +
                "e.cancelBubble = true;" +
                "Android1.onImageClicked(index);}" + "</script>"
    }

    /**
     * Returns the question part. When hasComprehensionQues is set, it starts with the
     * comprehension passage in the given language, passed through Questions.correctImagesSrc; then
     * come the description and the multiple-answer note. When ImageLoader.hasImage finds an image
     * in questionDes, the description and note are wrapped in a div whose tap calls
     * imageClicked(-1), so a tap anywhere in that block, the note included, reports the question
     * image.
     */
    private fun buildQuestionHeader(
        question: CytaNoQuestion,
        questionDes: String,
        language: String,
        hasComprehensionQues: Boolean
    ): String {
        var isImageQuestion: Boolean
        return StringBuilder().apply {

            isImageQuestion = ImageLoader.hasImage(questionDes)

            if (hasComprehensionQues) {
                append(Questions.correctImagesSrc(question.getComprehension(language)))
            }
            if (isImageQuestion) {
                append("<div onclick=\"imageClicked(-1)\">")
            }
            append(questionDes)
            append(multiAnswerNote())
            if (isImageQuestion) {
                append("</div>")
            }
        }.toString()
    }

    private fun multiAnswerNote(): String {
        return "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>"
    }

    /**
     * The wrapper id reattempt-info is shown by turnReattemptOn and hidden by turnReattemptOff.
     * The button calls submitReAttemptAnswers, which shows the solution and then hides only
     * #submit-button, leaving the wrapper in place. These ids must match the script's selectors.
     */
    private fun reattemptSubmitSection(): String {

        return "<div class=\"\" id=\"reattempt-info\">" +
                "         <div id=\"submit-button\" style=\"text-align: center;\">\n" +
                "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
                "        </div>\n" +
                "    </div>"
    }

    /**
     * Returns the markup from buildSolutionContent unchanged.
     */
    private fun buildSolutionSection(
        isResultScreen: Boolean,
        correctIndexes: List<String>?,
        solution: String,
        playLink: String?,
        accuracy: String
    ): String {

        var finalSolution = ""
        finalSolution += buildSolutionContent(correctIndexes, solution, playLink, accuracy)
        return finalSolution
    }

    /**
     * The div with id solution is the element that showSolution slides down and hideSolution
     * slides up. Its heading shows the correct answers, comma-separated by
     * CytaNoQuestionUtil.getMultiCorrectAnswersCommaSeparated. The accuracy markup and playLink
     * follow in the same paragraph, and playLink is left out when it is null. solution is inserted
     * as HTML below the heading.
     */
    private fun buildSolutionContent(
        correctIndexes: List<String>?,
        solution: String,
        playLink: String?,
        accuracy: String
    ): String {
        val cpqUtils = CytaNoQuestionUtil()
        return "<div id=\"solution\" ;display: none;>\n" +
                "        <div>\n" +
                "            <p style=\"padding-left:8px; display: flex; padding-top:8px; color:#7F8696; font-size:14px\"><i>Solution: " + cpqUtils.getMultiCorrectAnswersCommaSeparated(
                    correctIndexes
                ) + "</i>" +
                accuracy + (playLink ?: "") + "</p>\n" +
                "            <div style=\"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">\n" +
                solution +
                "            </div>\n" +
                "        </div>\n" +
                "    </div>"
    }

    /**
     * Lays the body out in a fixed order: question section, option list, solution section,
     * re-attempt submit area. The order matters because the script acts on the options and on
     * #solution by selector after the whole body exists. The background comes from backgroundColor
     * as it is at this call.
     */
    private fun buildBody(
        question: CytaNoQuestion,
        correctIndexes: List<String>?,
        mco: Array<Array<String?>>?,
        solution: String,
        questionDes: String,
        hasMathTable: Boolean,
        isResultScreen: Boolean,
        language: String,
        hasComprehensionQues: Boolean,
        playLink: String?,
        accuracy: String
    ): String {
        return StringBuilder()
            .append("<body style=\"min-height: 100%; background:" + backgroundColor + "\">")
            .append(
                buildQuestionSection(
                    question,
                    questionDes,
                    hasMathTable,
                    language,
                    hasComprehensionQues
                )
            )
            .append(buildOptionList(question, isResultScreen, mco, hasMathTable))
            .append(
                buildSolutionSection(
                    isResultScreen,
                    correctIndexes,
                    solution,
                    playLink,
                    accuracy
                )
            )
            .append(reattemptSubmitSection())
            .append("</body>")
            .toString()
    }

    /**
     * Wraps the question header in div.question, which styleSheet gives padding, a white
     * background and a bottom divider. When hasMathTable is true, the MathJax tags are placed
     * before the header.
     */
    private fun buildQuestionSection(
        question: CytaNoQuestion,
        questionDes: String,
        hasMathTable: Boolean,
        language: String,
        hasComprehensionQues: Boolean

    ): String {
        return StringBuilder()
            .append("<div class=\"question\">")
            .apply { if (hasMathTable) append(mathJaxScript()) }
            .apply {
                if (question.response == null) {
                    append(
                        buildQuestionHeader(
                            question,
                            questionDes,
                            language,
                            hasComprehensionQues
                        )
                    )
                } else {
                    append(
                        buildQuestionHeader(
                            question,
                            questionDes,
                            language,
                            hasComprehensionQues
                        )
                    )
                }
            }
            .append("</div>")
            .toString()
    }

    /**
     * Besides the layout rules, the stylesheet defines the classes the script toggles on option li
     * elements. correctOption, wrongOption, missedOption and markedOption use !important so they
     * override the base .option li border and background, and missed-answer-text pins the missed
     * label to the bottom right of its li.
     */
    private fun styleSheet(): String {
        // The divider rules read dividerColor at build time, as the body style in buildBody
        // reads backgroundColor.
        return ("\n" +
                "            <style type=\"text/css\">\n" +
                "        body {\n" +
                "            color: #1E2022;\n" +
                "            margin: 0px;\n" +
                "        }\n" +
                "\n" +
                "            .question {\n" +
                "                padding: 16px;\n" +
                "                font-size: 16px;\n" +
                "                border-bottom: 1px solid $dividerColor;\n" +
                "                background: #FFFFFF;\n" +
                "            }\n" +
                "\n" +
                "            .option {\n" +
                "                padding: 0;\n" +
                "                margin-left: 8px;\n" +
                "                margin-right: 8px;\n" +
                "            }\n" +
                "\n" +
                "            .option li {\n" +
                "            box-sizing: border-box;\n" +
                "            font-size: 16px;\n" +
                "            width: calc(100% - 38px);\n" +
                "            display: table;\n" +
                "            border: 1px solid transparent;\n" +
                "            border-bottom-color: $dividerColor;\n" +
                "            list-style: none;\n" +
                "            padding: 18px;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            border-radius: 2px;\n" +
                "            background: #FFFFFF;\n" +
                "        }\n" +
                "\n" +
                "            .view-solution-div {\n" +
                "            box-sizing: border-box;\n" +
                "            font-size: 16px;\n" +
                "            width: 100%;\n" +
                "            display: table;\n" +
                "            border: 1px solid transparent;\n" +
                "            border-bottom: 1px solid $dividerColor;\n" +
                "            list-style: none;\n" +
                "            padding: 18px;\n" +
                "            border-radius: 2px;\n" +
                "            background: #FFFFFF;\n" +
                "        }\n" +
                "\n" +
                "            .solution {\n" +
                "                position: relative;\n" +
                "                padding: 16px;\n" +
                "                border-bottom: 1px solid $dividerColor;\n" +
                "                border-radius: 3px;\n" +
                "                background: #FFFFFF;\n" +
                "                overflow: hidden;\n" +
                "            }\n" +
                "\n" +
                "            .solution_overlay {\n" +
                "                position: absolute;\n" +
                "                left: 0;\n" +
                "                right: 0;\n" +
                "                top: 0;\n" +
                "                bottom: 0;\n" +
                "                margin: auto;\n" +
                "                background: rgba(255, 255, 255, 0.7);\n" +
                "                text-align: center;\n" +
                "                font-weight: bold;\n" +
                "                color: #222;\n" +
                "            }\n" +
                "\n" +
                "            .solution_overlay p {\n" +
                "            position: absolute;\n" +
                "            padding: 16px;\n" +
                "            left: 0;\n" +
                "            right: 0;\n" +
                "            margin: 0;\n" +
                "            top: 50% !important;\n" +
                "            -webkit-transform: translate(0, -50%);\n" +
                "            transform: translate(0, -50%);\n" +
                "        }\n" +
                "\n" +
                "        #solution {\n" +
                "            border-bottom: 1px solid $dividerColor;\n" +
                "            position: relative;\n" +
                "            padding: 8px;\n" +
                "            background: #FFFFFF;\n" +
                "            overflow: hidden;\n" +
                "            margin-top: 16px;\n" +
                "            margin-bottom: 20px;\n" +
                "        }\n" +
                "\n" +
                "            .blurred {\n" +
                "                text-shadow: 0 0 5px rgba(0, 0, 0, 0.5);\n" +
                "                color: transparent;\n" +
                "            }\n" +
                "\n" +
                "            .numerical {\n" +
                "                width: 100%;\n" +
                "                padding-top: 30px;\n" +
                "                padding-bottom: 30px;\n" +
                "                margin-bottom: 70px;\n" +
                "                margin-top: 50px;\n" +
                "                border-bottom: 1px solid $dividerColor;\n" +
                "                border-radius: 1px;\n" +
                "                background: #FFFFFF;\n" +
                "                display: table;\n" +
                "                box-sizing: border-box;\n" +
                "            }\n" +
                "\n" +
                "        #ans_div {\n" +
                "            padding-left: 20px !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical input {\n" +
                "            background: #fff;\n" +
                "            border-bottom: 1px solid #A9A9A9;\n" +
                "            font-style: normal !important;\n" +
                "            outline: none !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical button {\n" +
                "            background: #fff;\n" +
                "            border: 0px !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical input:active,\n" +
                "        .numerical input:focus {\n" +
                "            border-bottom: 2px solid #1FBAD6 !important;\n" +
                "        }\n" +
                "\n" +
                "            .wrongNumerical {\n" +
                "                background: #ffe5e5 !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctNumerical {\n" +
                "                background: #e5ffe5 !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(139, 213, 139, 0.25) !important;\n" +
                "                border: 1px solid rgba(110, 194, 110, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctNumerical {\n" +
                "                border-radius: 1px;\n" +
                "                background: rgba(139, 213, 139, 0.25);\n" +
                "                border: 1px solid rgba(110, 194, 110, 0.85);\n" +
                "            }\n" +
                "\n" +
                "            .markedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(170, 216, 225, 0.25) !important;\n" +
                "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .wrongOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(254, 159, 159, 0.25) !important;\n" +
                "                border: 1px solid rgba(231, 67, 67, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "        input[placeholder] {\n" +
                "            font-style: italic;\n" +
                "        }\n" +
                "\n" +
                "        input::-webkit-outer-spin-button,\n" +
                "        input::-webkit-inner-spin-button {\n" +
                "            -webkit-appearance: none;\n" +
                "            margin: 0;\n" +
                "        }\n" +
                "\n" +
                "        p {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "            line-height: 23px;\n" +
                "            font-family: 'roboto';\n" +
                "            font-size: 16px;\n" +
                "            color: #1E2022 !important;\n" +
                "        }\n" +
                "\n" +
                "        span {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "            line-height: 23px;\n" +
                "            font-family: 'roboto';\n" +
                "            font-size: 16px;\n" +
                "            color: #1E2022 !important;\n" +
                "        }\n" +
                "\n" +
                "        img {\n" +
                "            max-width: 100% !important;\n" +
                "            height: auto !important;\n" +
                "        }\n" +
                "\n" +
                "            .MathJax_SVG svg>g,\n" +
                "        .MathJax_SVG_Display svg>g {\n" +
                "            fill: #1E2022 !important;\n" +
                "            stroke: #1E2022 !important\n" +
                "        }\n" +
                "\n" +
                "            .switch {\n" +
                "                position: relative;\n" +
                "                display: inline-block;\n" +
                "                width: 35px;\n" +
                "                height: 14px;\n" +
                "                vertical-align: middle;\n" +
                "                margin-left: 10px;\n" +
                "                -webkit-tap-highlight-color: transparent;\n" +
                "            }\n" +
                "\n" +
                "            .switch input {\n" +
                "            display: none;\n" +
                "        }\n" +
                "\n" +
                "            .slider {\n" +
                "                position: absolute;\n" +
                "                cursor: pointer;\n" +
                "                top: 0;\n" +
                "                left: 0;\n" +
                "                right: 0;\n" +
                "                bottom: 0;\n" +
                "                background-color: rgba(17, 171, 213, 0.13);\n" +
                "                -webkit-transition: .2s;\n" +
                "                transition: .2s;\n" +
                "            }\n" +
                "\n" +
                "            .slider:before {\n" +
                "            position: absolute;\n" +
                "            content: \"\";\n" +
                "            height: 20px;\n" +
                "            width: 20px;\n" +
                "            left: -1px;\n" +
                "            bottom: -3px;\n" +
                "            background-color: #A5A8B6;\n" +
                "            -webkit-transition: .2s;\n" +
                "            transition: .2s;\n" +
                "        }\n" +
                "\n" +
                "        input:focus+.slider {\n" +
                "            box-shadow: 0 0 1px #2196F3;\n" +
                "        }\n" +
                "\n" +
                "        input:checked+.slider:before {\n" +
                "            -webkit-transform: translateX(15px);\n" +
                "            transform: translateX(15px);\n" +
                "            background-color: #1EB6D2;\n" +
                "        }\n" +
                "\n" +
                "            /* Rounded sliders */\n" +
                "            .slider.round {\n" +
                "                border-radius: 34px;\n" +
                "            }\n" +
                "\n" +
                "            .slider.round:before {\n" +
                "            border-radius: 50%;\n" +
                "        }\n" +
                "\n" +
                "            .missedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(125, 193, 125, 0.1) !important;\n" +
                "                border: 1.5px dashed rgba(0, 200, 0, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .markedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(170, 216, 225, 0.25) !important;\n" +
                "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .btn {\n" +
                "                display: inline-block;\n" +
                "                margin: 8px;\n" +
                "                font-weight: 400;\n" +
                "                text-align: center;\n" +
                "                vertical-align: middle;\n" +
                "                touch-action: manipulation;\n" +
                "                cursor: pointer;\n" +
                "                border: 1px solid #000000;\n" +
                "                white-space: nowrap;\n" +
                "                padding: 6px 12px;\n" +
                "                font-size: 14px;\n" +
                "                line-height: 1.42857143;\n" +
                "                border-radius: 0;\n" +
                "                -webkit-user-select: none;\n" +
                "                -moz-user-select: none;\n" +
                "                -ms-user-select: none;\n" +
                "                user-select: none;\n" +
                "            }\n" +
                "\n" +
                "            .btn-primary {\n" +
                "            border: 1px solid transparent;\n" +
                "            color: #fff;\n" +
                "            background-color: #1fbad6;\n" +
                "            border-color: #1fbad6;\n" +
                "            border-radius: 4px;\n" +
                "            box-shadow: 1px 1px 3px RGBA(0, 0, 0, 0.2)\n" +
                "        }\n" +
                "\n" +
                "            .multi-info {\n" +
                "            color: #CDCDCD !important;\n" +
                "            font-size: 14px !important;\n" +
                "        }\n" +
                "\n" +
                "            .missed-answer-text {\n" +
                "            position: absolute;\n" +
                "            bottom: 0;\n" +
                "            right: 0;\n" +
                "            font-size: 8px;\n" +
                "            background-color: #20b24e;\n" +
                "            color: white !important;\n" +
                "            padding-top: 0px;\n" +
                "            padding-bottom: 0px;\n" +
                "            line-height: 16px;\n" +
                "            padding-left: 10px;\n" +
                "            padding-right: 10px;\n" +
                "        }\n" +
                "\n" +
                "            .icon-img {\n" +
                "            position: relative;\n" +
                "            float: right;\n" +
                "            clear: both;\n" +
                "        }\n" +
                "        </style>\n" +
                "        ")
    }

    /**
     * Returns the whole html document, head before body. isResultScreen reaches the head inverted.
     * On the result screen (true), the script starts with reattempt false, so the solution opens
     * and the options are marked against the saved answers. Otherwise it starts in re-attempt
     * mode, with the solution hidden and the options tappable. The same isResultScreen goes
     * unchanged into buildBody, where the option list uses it to pick the starting icons.
     */
    fun buildHtmlDocument(
        question: CytaNoQuestion,
        correctIndexes: List<String>?,
        mco: Array<Array<String?>>?,
        solution: String,
        isResultScreen: Boolean,
        questionDes: String,
        hasMathTable: Boolean,
        language: String,
        hasComprehensionQues: Boolean,
        questionPages: QuestionJsCallback,
        playLink: String?,
        accuracy: String
    ): String {
        return StringBuilder()
            .append("<html>")
            .append(buildHead(question, !isResultScreen, hasMathTable))
            .append(
                buildBody(
                    question,
                    correctIndexes,
                    mco,
                    solution,
                    questionDes,
                    hasMathTable,
                    isResultScreen,
                    language,
                    hasComprehensionQues,
                    playLink,
                    accuracy
                )
            )
            .append("</html>")
            .toString()
    }

    /**
     * Takes the colours from the theme of the WebView's context. Call it before buildHtmlDocument,
     * since the colours are copied into the markup while it is built.
     */
    fun updateThemeColors(webView: WebView) {
        updateThemeColors(webView.context)
    }

    /**
     * Overwrites every theme colour from the context's theme attributes. Only backgroundColor and
     * dividerColor are read elsewhere in this class.
     */
    private fun updateThemeColors(context: Context) {
        // Each ThemeUtils.getColorRGBHexFromTheme result replaces the current value outright. The
        // values are used as CSS colour text in the body style and in the divider rules, so they
        // must be valid CSS colours.
        backgroundColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appPrimaryBackground)
        secondaryBackgroundColor =
            ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
        textPrimaryColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
        textSecondaryColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
        textTertiaryColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
        dividerColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
    }
}
