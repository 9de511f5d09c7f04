/*
 * Shows the goal's "about" text in a bottom sheet. The description is rendered as HTML in a
 * WebView, with an optional brochure download button. Both the title and the content come from the
 * activity-scoped SyriLinSharedViewModel. onViewCreated runs init, which gets the view model
 * first, then renders aboutTheGoal if one is present, then wires the close icon. A brochure click
 * passes a SuperCurriculumItem to the view model tagged "download_brochure" and does not dismiss
 * this sheet.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.GoalWebViewBinding
import app.html.HtmlUtils
import app.landing.SyriLinSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.resource_module.R
import java.util.regex.Pattern

class SyriLinAboutTheGoalDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): SyriLinAboutTheGoalDialogFragment = SyriLinAboutTheGoalDialogFragment()
    }
    lateinit var binding: GoalWebViewBinding

    private lateinit var viewModel: SyriLinSharedViewModel

    private fun init() {
        initViewModel()
        loadAboutItem()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.crossImage.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewModel() {
        viewModel = requireActivity().run {
            ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
        }
    }

    private fun loadAboutItem() {
        // When aboutTheGoal is null, nothing is filled in: the WebView stays blank and the button
        // layout keeps its layout visibility.
        viewModel.aboutTheGoal?.let { populateViews(it) }
    }

    private fun populateViews(aboutTheGoal: AboutTheGoalItem) {
        val title = viewModel.goalTitle
        var content = aboutTheGoal.goalDescription

        binding.goalTitle.text = "About $title ZalteTia"

        // The button is shown only when the item has at least one PDF; its label then comes from
        // RemoteConfigManager.
        if (aboutTheGoal.currPdf.isNullOrEmpty()) {
            binding.buttonLayout.visibility = View.GONE
        } else {
            binding.downloadText.text =
                RemoteConfigManager.getInstance().getSuperDownloadBrochureString()
            binding.buttonLayout.visibility = View.VISIBLE
        }
        // Only the pagebreak tags are removed; the text between them stays in the content.
        content = content.replace("<pagebreak>", "")
        content = content.replace("</pagebreak>", "")

        // Strips attributes from list items. For example, <li class="a"> becomes <li>, while a
        // bare <li> does not match because [^>]+ needs at least one character.
        val aboutTheGoalContent = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
                .matcher(content).replaceAll("<li>")

        binding.apply {
            // HtmlUtils.toHtml turns the cleaned content into the HTML string, which is loaded as
            // UTF-8 text/html.
            webView.loadDataWithBaseURL("", HtmlUtils.toHtml(
                webView.context,
                aboutTheGoalContent
            ), "text/html", "utf-8", null)

        }
        binding.buttonLayout.setOnClickListener {
            val item = SuperCurriculumItem(
                aboutTheGoal.currPdf,
                2
            )
            viewModel.onCurriculumDownloadClicked(
                item,
                "download_brochure"
            )
        }
    }

    /**
     * Sets the bottom sheet dialog theme for this fragment.
     */
    override fun getTheme(): Int = R.style.BottomSheetInverseColorDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.layout_super_landing_about_the_goal, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
