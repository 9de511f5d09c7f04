/*
 * Assembles a complete HTML page for a WebView: buildPage wraps the caller's fragment in a hidden
 * content div placed after a spinner div, and prepends a head holding CSS and a stopLoading
 * script. Colours sit in mutable fields of this singleton, shared by every caller; loadColors
 * fills them and buildStyleTag reads them, so a null field is printed as the text null in the
 * stylesheet.
 */
package accountBlock

import android.content.Context
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.resource_module.R
import app.goal.state.AppPrefs

object HtmlPageBuilder {

    private var cardBackgroundColor: String? = null
    private var backgroundColor: String? = null
    private var textColor: String? = null
    private var secondaryTextColor: String? = null
    private var tertiaryTextColor: String? = null
    private var dividerColor: String? = null
    private var accentColor: String? = null

    /**
     * With a null context the colours from an earlier call are reused, or stay null on the first
     * call. The body argument is inserted verbatim as the opening body tag, so the caller supplies
     * it along with any onload hook; the closing body tag is appended here.
     */
    fun buildPage(context: Context?, data: String, body: String, type: String): String {
        val mainContentTag = "<div id=\"loader\" class=\"loader\"></div><div id= \"mainContent\" >\n" + data + "</div>\n";
        val bodyTag = body
        if (context != null) {
            loadColors(context, type );
        }
        val headTag = "<head>" + buildStyleTag() + buildLoadingScript() + "</head>"
        return "<html>" + headTag + bodyTag + mainContentTag + "</body></html>";
    }

    /**
     * The #mainContent rule hides the content with display:none until stopLoading reveals it,
     * while .loader draws a ring spun by the spin keyframes.
     */
    fun buildStyleTag(): String {
        return "<style type=\"text/css\">li{font-size: 15px;\ncolor: " + textColor +
                ";\nmargin-bottom:0.75rem;margin-left:14px\n}\nul{\nmargin:0;padding:0;\n} body {color:" + textColor +
                "; margin:0px; background: " + backgroundColor +
                "; font-size: 14px} img {max-width: 100% !important; height: auto !important;}/* " + textColor +
                " !important; stroke: " + textColor + " !important" + backgroundColor +
                "; } } */div.compClass {\nheight: 100px;\n    overflow: hidden;\n  text-overflow: ellipsis; \n  white-space: normal; \n}#mainContent {\ndisplay: none;\n}\n.loader {\nmargin: auto;\nborder: 5px solid #f3f3f3;\n-webkit-animation: spin 1s linear infinite;\nanimation: spin 1s linear infinite;\nborder-top: 5px solid #555;\nborder-radius: 50%;\nwidth: 50px;\nheight: 50px;\nmargin: auto;}\n\n@-webkit-keyframes spin {\n  0% { -webkit-transform: rotate(0deg); }\n  100% { -webkit-transform: rotate(360deg); }\n}\n\n@keyframes spin {\n  0% { transform: rotate(0deg); }\n  100% { transform: rotate(360deg); }\n}</style>";
    }

    /**
     * Text and background colours are fixed RGB strings whatever the theme; the secondary,
     * tertiary and divider colours are resolved from theme attributes against the given context.
     */
    fun loadColors(context: Context, type: String) {
        AppPrefs.getTheme()

        cardBackgroundColor ="rgb(255,255,255)"
        backgroundColor = "rgb(255,255,255)"

        textColor = "rgb(24,27,31)"
        secondaryTextColor = ThemeUtils.getThemeColorHex(
            context,
            R.attr.color_textSecondary
        )
        tertiaryTextColor = ThemeUtils.getThemeColorHex(
            context,
            R.attr.color_textTertiary
        )
        dividerColor = ThemeUtils.getThemeColorHex(
            context,
            R.attr.color_divider
        )
        accentColor = String.format("#%06x", 0xff and ContextCompat.getColor(context, R.color.dodger_blue))

    }

    /**
     * stopLoading shows #mainContent and hides #loader; the page's body onload must call it, or
     * only the spinner stays visible.
     */
    fun buildLoadingScript(): String {
        return "<script>\nfunction stopLoading() {\ndocument.getElementById(\"mainContent\").style.display = 'block';\ndocument.getElementById(\"loader\").style.display = 'none';\n}</script>\n"
    }
}
