/*
 * Shows a full-screen dialog built from a parcelable popup payload: newInstance stores it under
 * the "preventStartTestPopup" argument key, and onViewCreated reads it back and then binds the
 * title, description, call-to-action button and image. A view whose text or link is null or empty
 * is hidden instead of filled. The window is given a transparent background and stretched to fill
 * the screen, and tapping the root view dismisses the dialog. The button opens the payload link
 * through an ACTION_VIEW intent and falls back to BrowserOpener when launching that intent throws.
 */
package com.dornerio.tbapp.mivivo.testSeries.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.browser.BrowserOpener
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.base.utils.setDebouncedClickListener as onClickDebounce
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import databinding.ItemAttemptOnWebDialogBinding

class PreventStartTestDialogFragment: DialogFragment(){

    private lateinit var binding: ItemAttemptOnWebDialogBinding
    private lateinit var preventStartTestPopupData: PreventStartTestPopupData

    private fun loadArguments() {
        arguments?.let {
            // From API 33 the class-taking getParcelable overload is used; older versions use the
            // generic form.
            val testQuestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("preventStartTestPopup", PreventStartTestPopupData::class.java)
            } else {
                it.getParcelable<PreventStartTestPopupData>("preventStartTestPopup")
            }
            // Only a non-null payload is stored; every bind method reads this field afterwards.
            testQuestion?.let { q ->
                preventStartTestPopupData = q
            }
        }
    }

    private fun bindCta() {
        // An empty or null ctaText keeps the label set by the layout.
        if(!preventStartTestPopupData.ctaText.isNullOrEmpty()) {
            binding.visitWebsiteMb.text = preventStartTestPopupData.ctaText
        }

        // Without a link the button is hidden and no click handler is attached.
        if (preventStartTestPopupData.link.isNullOrEmpty()) {
            binding.visitWebsiteMb.isVisible = false
        } else {
            binding.visitWebsiteMb.onClickDebounce {
                preventStartTestPopupData.link?.let { url ->
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        url.toUri()
                    ).apply {
                        // NEW_TASK lets the viewer start as its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Any exception from launching, such as no app handling the URI, sends the
                    // same url to BrowserOpener instead.
                    try {
                        activity?.startActivity(intent)
                    }catch (ex:Exception){
                        BrowserOpener.openUrl(context,url)
                    }
                }
            }
        }
    }

    private fun bindDescription() {
        if (preventStartTestPopupData.description.isNullOrEmpty()) {
            binding.descriptionTv.isVisible = false
        } else {
            binding.descriptionTv.text = preventStartTestPopupData.description
        }
    }

    private fun setupViews() {
        bindTitle()
        bindDescription()
        bindCta()
        bindImage()
        // The background and dismiss-on-tap are applied only when a dialog window exists, so the
        // transparent backdrop and tap target go together.
        if (dialog?.window != null) {
            val background = ColorDrawable(Color.TRANSPARENT)
            dialog?.window?.setBackgroundDrawable(background)
            binding.root.onClickDebounce { dialog?.dismiss() }
        }
    }

    /**
     * loadArguments must run first, because the bind methods in setupViews read the field it
     * fills.
     */
    private fun init() {
        loadArguments()
        setupViews()
    }

    private fun bindImage() {
        // A missing image leaves the view untouched; an empty one hides it.
        val image = preventStartTestPopupData.image ?: return
        if (image.isEmpty()) {
            binding.popupIv.isVisible = false
        } else {
            binding.popupIv.loadUrlWithDefaults(image)
        }
    }

    private fun bindTitle() {
        if (preventStartTestPopupData.title.isNullOrEmpty()) {
            binding.titleTv.isVisible = false
        } else {
            binding.titleTv.text = preventStartTestPopupData.title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the inflated binding root is the view returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_attempt_on_web_dialog,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, when the dialog window is shown, so the transparent root
        // covers the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object{
        fun newInstance(preventStartTestPopupData: PreventStartTestPopupData?): PreventStartTestDialogFragment {
            val fragment = PreventStartTestDialogFragment()
            val args  = Bundle()
            args.putParcelable("preventStartTestPopup", preventStartTestPopupData)
            fragment.arguments = args
            return fragment
        }
    }
}
