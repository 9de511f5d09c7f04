/*
 * Shows one image full screen in a dialog with a close button. Callers create it through
 * newInstance, which stores the URL in the arguments under "img_url". onViewCreated reads the URL
 * back and loads it into the preview view. onCreateView makes the window background transparent,
 * and onStart stretches the window to match its parent in both directions.
 */
package com.dornerio.tbapp.base.ui.dialogFragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import databinding.ImagePreviewDialogfragmentBinding
import app.extensions.loadUrl

import com.dornerio.tbapp.base.utils.setSafeClickListener

class ImagePreviewDialogFragment : DialogFragment() {

    lateinit var binding: ImagePreviewDialogfragmentBinding
    private var imgUrl: String? = null

    private fun loadImageUrl() {
        arguments?.let {
            // getString returns null when the key is absent, and toString turns that null into the
            // text "null". So imgUrl is non-null whenever arguments exist.
            imgUrl = it.getString("img_url").toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.DialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ui.R.layout.image_preview_dialogfragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so the preview covers the whole screen
        // instead of the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImageUrl()
        // Loading is skipped only when the fragment has no arguments at all.
        imgUrl?.let {
            binding.previewIV.loadUrl(it)
        }
        binding.fabClose.setSafeClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(imgUrl: String): ImagePreviewDialogFragment {
            val fragment = ImagePreviewDialogFragment()
            val args = Bundle()
            args.putString("img_url", imgUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
