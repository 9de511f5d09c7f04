/*
 * Shows one image that Glide loads from a URL passed in through the fragment arguments.
 * newInstance stores the URL under imageKey and onCreateView inflates the binding.
 * onActivityCreated then calls loadImage, which reads the URL back and draws it into doubtImgView.
 * This order matters because loadImage needs the binding that onCreateView sets.
 */
package com.dornerio.tbapp.base_doubt.doubtPreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base_doubt.R
import doubt.binding.DoubtImgPreviewItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

class DoubtImagePreviewFragment : Fragment() {

    private lateinit var binding: DoubtImgPreviewItemBinding

    companion object Factory {

        private val imageKey = "IMG_KEY"

        /**
         * A null URL is stored as it is, and loadImage then skips loading, so the image view stays
         * as inflated.
         */
        fun newInstance(imageUrl: String?): DoubtImagePreviewFragment {
            val bundle = Bundle()
            bundle.putString(imageKey, imageUrl)
            return DoubtImagePreviewFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun getImageUrl(): String? {
        return arguments?.getString(imageKey)
    }

    private fun loadImage() {
        getImageUrl()?.let {
            // full-size image, no size limit (Integer.MIN_VALUE = original size)
            Glide.with(requireContext())
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .skipMemoryCache(false)
                .into(binding.doubtImgView)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadImage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.doubt_img_preview_item, container, false)
        return binding.root
    }
}
