/*
 * Shows one section's instructions as HTML in a full-screen, borderless dialog with a close
 * button. The text arrives through the arguments from newInstance. onCreateView sets up the
 * window, and init reads, renders and wires closing. A system UI listener re-hides the bars
 * whenever they reappear.
 */
package com.dornerio.tbapp.test.asm.instructions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.test.R
import app.databinding3.InstructionBindingBase

class SectionInstructionDialogFragment : DialogFragment() {

    /**
     * Stays empty when the argument is missing or null.
     */
    private var instructions: String = ""
    private lateinit var binding: InstructionBindingBase

    companion object {

        fun newInstance(instructions: String): SectionInstructionDialogFragment {
            return SectionInstructionDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("section_instructions", instructions)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_section_instructions, container, false)
        // This runs after inflation because it sets flags on binding.root. Window.requestFeature
        // only works before the window content is set.
        configureDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied once the dialog window exists, so the dialog fills the screen instead of
        // wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun readArguments() {
        arguments?.let {
            it.getString("section_instructions")?.let { value ->
                instructions = value
            }
        }
    }

    private fun setupCloseButton() {
        binding.closeIv.setDebouncedClick { dismiss() }
    }

    private fun loadInstructionHtml() {
        // Protocol-relative storage links are made absolute
        val parsedInstructions = instructions.replace(Regex("(?<!:)//storage"), "http://storage")
        // Same rule as the tab screen: text containing '<' is used as HTML, and anything else goes
        // through DimenResolver.resolve.
        val refinedInstructions = if (parsedInstructions.contains("<"))
            parsedInstructions
        else ToolbarUtils.DimenResolver.resolve(parsedInstructions).toString()
        binding.webView.loadDataWithBaseURL(
            "",
            ToolbarUtils.DimenResolver.buildHtml(context, refinedInstructions),
            "text/html",
            "UTF-8",
            ""
        )
    }

    private fun configureDialogWindow() {
        // Skipped when the dialog or its window does not exist yet, leaving the default title and
        // background.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            binding.root.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            // When system bars return, for example after an edge swipe, the immersive flags are
            // set again.
            dialog!!.window!!.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int -> restoreImmersiveMode(this, visibility) }
        }
    }

    /**
     * readArguments must run first, since loadInstructionHtml renders whatever instructions holds
     * at that moment.
     */
    private fun init() {
        readArguments()
        loadInstructionHtml()
        setupCloseButton()
    }

    /**
     * Sets immersive-sticky, hide-navigation and fullscreen on the given fragment's decor view. A
     * missing dialog or window makes it a no-op.
     */
    private fun restoreImmersiveMode(instructionDialogFragment: SectionInstructionDialogFragment, visibility: Int) {
        instructionDialogFragment.dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
