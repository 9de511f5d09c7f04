package com.dornerio.tbapp.base_question

import android.content.Context
import com.dornerio.tbapp.base.utils.ThemeUtils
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
}
