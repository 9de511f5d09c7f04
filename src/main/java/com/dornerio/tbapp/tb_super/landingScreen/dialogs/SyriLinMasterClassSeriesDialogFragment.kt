/*
 * Shows a full-screen dialog with details of a masterclass series that it reads from an
 * activity-scoped SyriLinSharedViewModel. Once the view exists, init fetches the view model, binds
 * the series and then wires the click listeners. Tapping the cross or the backdrop dismisses the
 * dialog, and tapping the join button asks the view model to join the goal. The series feature
 * list is HTML. It is wrapped in a generated page whose stylesheet is filled from theme colours,
 * whose scripts are chosen by content, and which is loaded into a WebView.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.JoinCoachingBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.tb_super.R
import java.util.regex.Pattern

/**
 * Takes no arguments; everything it displays comes from the shared view model, so that model must
 * hold a series before the dialog is shown.
 */
class SyriLinMasterClassSeriesDialogFragment : DialogFragment() {

    /**
     * These colour fields hold CSS colour strings. loadThemeColors writes them, and getStyleSheet
     * interpolates them when the page is built.
     */
    private var backgroundColor: String? = null
    private var secondaryBackgroundColor: String? = null
    private var textPrimaryColor: String? = null
    private var textSecondaryColor: String? = null
    private var textTertiaryColor: String? = null
    private var dividerColor: String? = null
    private var linkColor: String? = null

    private lateinit var viewModel: SyriLinSharedViewModel
    lateinit var binding: JoinCoachingBinding

    companion object {
        /**
         * The plain constructor call means there is no arguments bundle to restore; on re-creation
         * the dialog simply reads the view model again.
         */
        fun newInstance(): SyriLinMasterClassSeriesDialogFragment {
            return SyriLinMasterClassSeriesDialogFragment()
        }
    }

    /**
     * Resizes the window to match the parent each time the dialog starts, so rootLayout covers the
     * screen and can catch taps around the card.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Configure dialog window
        configureDialogWindow()
        // configureDialogWindow runs first because Window.requestFeature must be called before the
        // dialog's content is added, which happens after onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_super_landing_masterclass_dialog, container, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun configureDialogWindow() {
        // Set the background drawable to transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Remove the title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * The order matters: viewModel is lateinit, so binding before initViewModel would throw
     * UninitializedPropertyAccessException.
     */
    private fun init() {
        initViewModel()
        bindSeriesFromViewModel()
        initClickListeners()
    }

    /**
     * The card has its own empty listener, which makes it consume taps. Without it, a tap on the
     * content would fall through to rootLayout and dismiss the dialog.
     */
    private fun initClickListeners() {
        binding.crossImage.setOnClickListener { view -> onCloseClicked(this, view) }
        binding.joinCoachingButton.setOnClickListener { view -> onJoinClicked(this, view) }
        binding.rootLayout.setOnClickListener { view -> onDismissClicked(this, view) }
        binding.cardView.setOnClickListener { view -> onNoOpClicked(view) }
    }

    private fun initViewModel() {
        // The view model is scoped to the host activity, so this dialog sees the same instance and
        // state that the activity filled.
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun bindSeriesFromViewModel() {
        // When no series is set, nothing is bound and the layout keeps its default content.
        viewModel.getMasterclassSeries()?.let { series ->
            bindSeries(series)
        }
    }

    private fun onCloseClicked(syriLinMasterclassSeriesDialogFragment: SyriLinMasterClassSeriesDialogFragment, view: View?) {
        syriLinMasterclassSeriesDialogFragment.dismiss()
    }

    /**
     * If the fragment is already detached, context is null and the tap does nothing.
     */
    private fun onJoinClicked(syriLinMasterclassSeriesDialogFragment: SyriLinMasterClassSeriesDialogFragment, view: View?) {
        syriLinMasterclassSeriesDialogFragment.context?.let { context ->
            syriLinMasterclassSeriesDialogFragment.viewModel.joinGoalWithCoupon(
                syriLinMasterclassSeriesDialogFragment.viewModel.goalId,
                syriLinMasterclassSeriesDialogFragment.viewModel.goalTitle,
                context
            )
        }
    }

    private fun onDismissClicked(syriLinMasterclassSeriesDialogFragment: SyriLinMasterClassSeriesDialogFragment, view: View?) {
        syriLinMasterclassSeriesDialogFragment.dismiss()
    }

    private fun onNoOpClicked(view: View?) {
        // Do nothing, prevent dismissal when clicking on content
    }


    private fun bindSeries(
        series: MasterclassSeries
    ) {
        // Read once and used in both the "included" label and the join button text.
        val goalTitle = viewModel.goalTitle

        // The series image path is converted to a full URL by buildUrl; when seriesImage is null,
        // an empty path is passed.
        val image = requireContext()
        ImageLoader.loadImageWithTransformations(
            image,
            binding.msLogoIv,
            ImageLoader.buildUrl(
                series.marketingDetails.seriesImage ?: ""
            )
        )

        // Feature fragments are joined with no separator. For example, ["<li>A</li>",
        // "<li>B</li>"] gives "<li>A</li><li>B</li>".
        val html = series.properties.features.joinToString("")

        // When there are no features, the WebView is never loaded and stays blank.
        if(!html.isNullOrEmpty()) {
            // Strip attributes from <li> tags
            val modifiedItems = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
                .matcher(html)
                .replaceAll("<li>")

            binding.webView.loadDataWithBaseURL(
                "",
                buildHtml(binding.webView.context, modifiedItems),
                "text/html",
                "utf-8",
                null
            )
        }

        binding.includedInCoachingView.text = "Included in $goalTitle ZalteTia"

        // The masterclass branch appends the value of getSelectedGoalIdString after the rupee
        // sign; any other case shows "Join Now".
        binding.joinCoachingButton.text = if (viewModel.isMasterclass()) "Join $goalTitle ZalteTia @ ₹${viewModel.getSelectedGoalIdString()}" else "Join Now"

    }

    /**
     * Builds the page in this order: a head with styles and scripts, then the body opening tag,
     * then optional MathJax and table scripts, then data, then closing tags. Colours are loaded
     * first because getStyleSheet reads the colour fields. If context is null, those fields keep
     * whatever they last held, and a null field is written into the CSS as "null". For example,
     * "<ul><li>A</li></ul>" gets neither the MathJax nor the table script.
     */
    fun buildHtml(context: Context?, data: String, body: String = "<body style=\"min-height: 100%\" >"): String {
        context?.let { loadThemeColors(it) }
        val shouldAddTableScript = data.contains("<table")

        val stringBuilder = StringBuilder()
            .append("<html>")
            .append("<head>")
            .append(getStyleSheet())
            .append(getCollapseScript())
            .append(getImageClickScript())
            .append("</head>")

        var htmlBody = StringBuilder(body)

        // MathJax is added only when data contains "math-tex" somewhere in its markup.
        if (hasMathTex(data)) htmlBody.append(getMathJaxConfig())

        if (shouldAddTableScript) htmlBody.append(getTableScriptTag())

        return stringBuilder.append(htmlBody).append(data).append("</body></html>").toString()
    }

    /**
     * Returns false for null; otherwise it does a plain substring test.
     */
    fun hasMathTex(data: String?): Boolean {
        data?.let {
            return it.contains("math-tex")
        }
        return false
    }

    /**
     * Reads each themed colour as a hex string from the given context's theme attributes, so
     * results follow the current day or night theme.
     */
    fun loadThemeColors(context: Context) {
        backgroundColor =
            ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_appPrimaryBackground)
        secondaryBackgroundColor =
            ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground)
        textPrimaryColor = ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary)
        textSecondaryColor = ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)
        textTertiaryColor = ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_textTertiary)
        dividerColor = ThemeUtils.getThemeColorHex(context, com.dornerio.tbapp.resource_module.R.attr.color_divider)

        // The mask drops the alpha byte, and %06x pads to six lowercase hex digits. For example,
        // the ARGB int 0xFF336699 becomes "#336699".
        linkColor = String.format(
            "#%06x",
            ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.dodger_blue) and 0xffffff
        )
    }

    /**
     * Calls stopParentScroll on a JavaScript object named Android, which must be present on the
     * page for the call to work.
     */
    private fun getTableScrollScript(): String {
        return "function tableScrolled(){Android.stopParentScroll()}"
    }

    /**
     * Styles links with linkColor and list items as flex rows with a bullet image from the app
     * assets. It also styles the .super-highlight blocks and sets the body colours from the theme
     * fields. div.compClass is given a fixed 100px height that getCollapseScript toggles.
     */
    fun getStyleSheet(): String {
        return "<style type=\"text/css\">" +
                "a:link {\n" +
                "  color: $linkColor;\n" +
                "  background-color: transparent;\n" +
                "  text-decoration: none;\n" +
                "}"+
        "li{display: flex;\n" +
                "    align-items: center;\n" +
                "    gap: 14px;\n" +
                "    font-size: 1rem;\n" +
                "    color: $textPrimaryColor;\n" +
                "    background-image: url(file:///android_asset/ic_red_ellipse.png);" +
                "    background-repeat:no-repeat;" +
                "    background-size: auto;\n" +
                "    background-position-y: 5px;\n" +
                "    padding: 0 0 0 15px;\n" +
                "}\n"+
        "li:not(:last-child){\n" +
                "margin-bottom:1rem;\n" +
                "}\n"+
        "ul{\n" +
                "margin:0;padding:0;\n" +
                "}"+

                    ".super-highlight {\n" +
                    "         position: relative;\n" +
                    "         transition: height 1s ease;\n" +
                    "         overflow: hidden;\n" +
                    "}\n" +
                    " .super-highlight ul, .super-highlight ol {\n" +
                    "         margin: 0;\n" +
                    "         padding: 0;\n" +
                    "         list-style: none;\n" +
                    "         margin-bottom: 4px;\n" +
                    "}\n" +
                    " .super-highlight ul li, .super-highlight ol li {\n" +
                    "         position: relative;\n" +
                    "         color: #3b4a54;\n" +
                    "         font-size: 14px;\n" +
                    "         padding-left: 12px;\n" +
                    "         margin-bottom: 4px;\n" +
                    "}\n" +
                    " .super-highlight ul li:before, .super-highlight ol li:before {\n" +
                    "         position: absolute;\n" +
                    "         top: 0;\n" +
                    "         bottom: 0;\n" +
                    "         left: 0;\n" +
                    "         right: 0;\n" +
                    "         background: #fabe41;\n" +
                    "         width: 4px;\n" +
                    "         height: 4px;\n" +
                    "         border-radius: 100%;\n" +
                    "         overflow: hidden;\n" +
                    "}\n" +
                    " .super-highlight ul li:last-child, .super-highlight ol li:last-child {\n" +
                    "         max-width: 200px;\n" +
                    "         white-space: nowrap;\n" +
                    "         overflow: hidden;\n" +
                    "         text-overflow: ellipsis;\n" +
                    "         margin-bottom: 0;\n" +
                    "}\n" +
                    " .super-highlight ul li *, .super-highlight ol li * {\n" +
                    "         all: unset;\n" +
                    "}\n" +
                    " @media screen and (min-width: 1200px) {\n" +
                    "         .super-highlight {\n" +
                    "                 max-height: 118px;\n" +
                    "        }\n" +
                    "         .super-highlight ul, .super-highlight ol {\n" +
                    "                 margin-bottom: 8px;\n" +
                    "        }\n" +
                    "}\n" +
                    " .super-highlight .view-more {\n" +
                    "         position: absolute;\n" +
                    "         bottom: 5px;\n" +
                    "         left: 0;\n" +
                    "         color: #0ad0f4;\n" +
                    "         font-size: 12px;\n" +
                    "         cursor: pointer;\n" +
                    "}\n" +
                    " @media screen and (min-width: 1200px) {\n" +
                    "         .super-highlight .view-more {\n" +
                    "                 font-size: 14px;\n" +
                    "                 left: 35px;\n" +
                    "                 bottom: -5px;\n" +
                    "                 transform: translateX(-50%);\n" +
                    "        }\n" +
                    "} " +

                "body {color:$textPrimaryColor; margin:0px; background: ${secondaryBackgroundColor}; font-size: 14px} img {max-width: " +
                "100% !important; height: auto !important;} " +
                ".MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: $textPrimaryColor !important; " +
                "stroke: $textPrimaryColor !important" +
                " " +
                ".option li{box-sizing:border-box; " +
                "font-size: 20px 16px; width:100%; display:table; border: 1px solid transparent; " +
                "border-bottom-color: $dividerColor; list-style:none; " +
                "padding:18px; margin-top:5px; margin-bottom:5px; border-radius:2px; " +
                "background:${secondaryBackgroundColor}; " +
                "} }" + "div.compClass {\n" +
                "height: 100px;\n" +
                "    overflow: hidden;\n" +
                "  text-overflow: ellipsis; \n" +
                "  white-space: normal; \n" +
                "}" + "</style>"
    }

    /**
     * Toggles #compData between 100px and auto height and swaps the #compCta label. The
     * empty-string check matters: an inline style is "" before the first click even when the class
     * sets 100px, so the first tap expands the block.
     */
    fun getCollapseScript(): String {
        return "<script>\n" +
                "function ctaClicked() {\n" +
                "  if (document.getElementById(\"compData\").style.height === \"100px\" ||\n" +
                "document.getElementById(\"compData\").style.height === \"\") {\n" +
                "    document.getElementById(\"compData\").style.height = \"auto\";\n" +
                "    document.getElementById(\"compCta\").innerHTML = \"Collapse<span style='color:#4788f4;margin-left:5px'>&#8593;</span>\"\n" +
                "  } else {\n" +
                "    document.getElementById(\"compData\").style.height = \"100px\";\n" +
                "    document.getElementById(\"compCta\").innerHTML = \"Read more<span style='color:#4788f4;margin-left:5px'>&#8595;</span>\"\n" +
                "  }\n" +
                "}\n" +
                "</script>"
    }

    fun getTableScriptTag(): String {
        return "<script type=\"text/javascript\">" + getTableScrollScript() + "</script>"
    }

    /**
     * The x-mathjax-config block comes before MathJax.js so MathJax reads it on load. It sets TeX
     * input, SVG output and automatic line breaks, and loads the library from the app assets.
     */
    fun getMathJaxConfig(): String {
        return "<script type='text/x-mathjax-config'>" +
                "MathJax.Hub.Config({ " +
                "showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], " +
                "TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
                "'HTML-CSS': { linebreaks: { automatic: true } }," +
                "SVG: { linebreaks: { automatic: true } }" +
                "}); " + "</script>" +
                "<script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'>" +
                "</script>"
    }

    /**
     * Defines onQuestionImageClicked, which forwards to Android.onImageClicked; markup inside data
     * has to call it for anything to happen.
     */
    fun getImageClickScript(): String {
        return "<script>\n" +
                "function onQuestionImageClicked() {\n" +
                "Android.onImageClicked();" +
                "}\n" +
                "</script>\n"
    }

}
