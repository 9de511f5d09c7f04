package com.dornerio.tbapp.base_question

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.resource_module.R

/**
 * The shared pieces of a test question page rendered in a WebView: the styles (in the current
 * theme's colours) and the scripts for image taps, scrolled tables and math. The page calls back
 * through the JavaScript bridge named "Android".
 */
class QuestionRenderer(context: Context) {

    private var textColor = ""
    private var secondaryTextColor = ""
    private var dividerColor = ""
    private var background = ""

    init {
        setup(context)
    }

    /** Reads the colours of the current theme. */
    fun setup(context: Context) {
        textColor = ThemeUtils.getThemeColorHex(context, R.attr.color_textPrimary)
        secondaryTextColor = ThemeUtils.getThemeColorHex(context, R.attr.color_textSecondary)
        dividerColor = ThemeUtils.getThemeColorHex(context, R.attr.color_divider)
        background = ThemeUtils.getThemeColorHex(context, R.attr.color_appSecondaryBackground)
    }

    /** The page's styles: text, options (a marked one highlighted) and images. */
    fun headStyles(): String =
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{margin:0;padding:16px;font-size:16px;line-height:1.5;word-break:break-word;" +
            "color:$textColor;background:$background;}" +
            ".question{margin-bottom:16px;}" +
            ".option{padding:12px;margin:8px 0;border:1px solid $dividerColor;border-radius:4px;}" +
            ".markedOption{padding:12px;margin:8px 0;border:1px solid #4788F4;border-radius:4px;" +
            "background:rgba(71,136,244,0.08);}" +
            ".note{color:$secondaryTextColor;font-size:13px;margin-top:8px;}" +
            "img{max-width:100%;height:auto;}table{border-collapse:collapse;}" +
            "td,th{border:1px solid $dividerColor;padding:4px;}</style>"

    /** Taps on images open them through Android.onImageClicked. */
    fun commonScripts(): String =
        "<script>function imageClicked(index){Android.onImageClicked(index);}</script>"

    /** Loads MathJax for questions written in TeX. */
    fun mathTexScript(): String =
        "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, " +
            "jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js'," +
            "'AMSsymbols.js','noErrors.js','noUndefined.js'] }, SVG: { linebreaks: { automatic: true } }});" +
            "</script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"

    /** The hint shown under a question that takes several answers. */
    fun multipleChoiceNote(): String =
        "<div class=\"note\"><i>(More than one option may be correct)</i></div>"

    /** While a wide table scrolls sideways, the pager behind the page must not. */
    fun tableScript(): String =
        "<script>function tableScrolled(){Android.stopParentScroll();}</script>"

    /** Whether the page's report link asks a doubt instead (remote config). */
    @JvmField
    var changeReportToDoubt: Boolean = false

    /**
     * Renders [question] into [web] as one page: comprehension and question text (English when
     * [showEnglish], else Hindi), the options with the student's marked ones highlighted, the
     * bookmark link and, when [showReports], the report and ask-a-friend links; when [isPractice],
     * a tapped option is reported through markOption; when
     * [showSolutions], the solution's votes with like/dislike links. The page calls back into
     * [callbacks] through the bridge named "Android", with [position] as the page index.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
    fun render(
        callbacks: QuestionAdapterCallbacks,
        question: Questions.Question,
        web: WebView,
        position: Int,
        showEnglish: Boolean,
        showReports: Boolean,
        showSolutions: Boolean,
        isPractice: Boolean,
        sourceTag: String?
    ) {
        val language = if (showEnglish) "English" else "Hindi"
        val html = StringBuilder()
        html.append("<html><head>").append(headStyles()).append(commonScripts()).append(tableScript())
            .append(mathTexScript()).append("</head><body>")
        val comprehension = question.getComprehension(language)
        if (!TextUtils.isEmpty(comprehension)) {
            html.append("<div class=\"question\">").append(comprehension).append("</div>")
        }
        html.append("<div class=\"question\">").append(question.getHTMLValue(language)).append("</div>")
        val response = question.response
        val multiMarked = response?.mmo ?: question.userMultiMarkedOption
        if (multiMarked != null) {
            html.append(multipleChoiceNote())
        }
        val options = Questions.stringToArray(question.getOptionsColumn(language))
        if (options != null) {
            for (option in options) {
                val prompt = option.getOrNull(0)
                val marked = prompt != null &&
                    (prompt == response?.mo || multiMarked?.contains(prompt) == true)
                html.append("<div class=\"").append(if (marked) "markedOption" else "option").append("\"")
                if (isPractice && prompt != null) {
                    html.append(" onclick=\"Android.markOption(").append(position).append(",'").append(prompt).append("')\"")
                }
                html.append(">")
                if (!TextUtils.isEmpty(prompt)) {
                    html.append("<b>").append(prompt).append(".</b> ")
                }
                html.append(option.getOrNull(1) ?: "").append("</div>")
            }
        }
        html.append("<div class=\"note\">")
        html.append("<a href=\"javascript:Android.setBookmark(").append(position).append(",")
            .append(!question.isBookmarked).append(")\">")
            .append(if (question.isBookmarked) "Remove bookmark" else "Bookmark").append("</a>")
        if (showReports) {
            html.append(" &middot; <a href=\"javascript:Android.reportQuestion(").append(position).append(")\">")
                .append(if (changeReportToDoubt) "Ask a doubt" else "Report").append("</a>")
            html.append(" &middot; <a href=\"javascript:Android.askAFriend(").append(position).append(")\">")
                .append("Ask a friend").append("</a>")
        }
        html.append("</div>")
        if (showSolutions && question._id != null) {
            val qid = question._id
            html.append("<div class=\"note\">").append(question.votes).append(" votes &middot; ")
                .append("<a href=\"javascript:Android.onLikeSolution('").append(qid).append("')\">Like</a> &middot; ")
                .append("<a href=\"javascript:Android.onDislikeSolution('").append(qid).append("')\">Dislike</a>")
                .append("</div>")
        }
        html.append("</body></html>")

        web.settings.javaScriptEnabled = true
        web.addJavascriptInterface(callbacks, "Android")
        web.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "UTF-8", null)
    }
}
