/*
 * Shows a full-screen dialog that pulls every image URL out of an HTML string and displays one of
 * them large, with a horizontal strip of all the images underneath. The caller builds it with
 * newInstance, which packs the HTML, a flag to hide the strip and a start index into the
 * arguments. onCreateView inflates the binding and sets up the window, then onViewCreated runs
 * init, which reads the arguments, parses the HTML, builds the strip and loads the starting image.
 * Tapping a strip item calls back into onItemClick, which loads that image into the same large
 * view.
 */
package com.dornerio.tbapp.base.utils.testContent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding6.ImagePreviewBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.ui.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import java.util.regex.Matcher
import java.util.regex.Pattern
import pelsavex.PelsaVexAdapter
import pelsavex.ZoomItemClickListener
import pelsavex.ZoomItemDecoration

class ZoomTestContentDialogFragment : DialogFragment(), ZoomItemClickListener {
    /**
     * Image entries in the order their tags appear in the HTML, with duplicates removed; the strip
     * and both image loads index into this list.
     */
    private val items = arrayListOf<ZoomTestContentData>()
    private lateinit var adapter: PelsaVexAdapter
    /**
     * Stays empty when no HTML argument is given, which yields no matches and makes
     * showInitialImage close the dialog.
     */
    private var imgContent: String = ""
    private var hideAdapter = false
    private var position = 0
    /**
     * Raw src values already added; only the keys matter, so a URL repeated in the HTML appears
     * once, at its first position.
     */
    private val existingUrls = HashMap<String, Int>()

    lateinit var binding: ImagePreviewBinding

    companion object {
        fun newInstance(imgUrl: String, hideAdapter: Boolean, position: Int = 0): ZoomTestContentDialogFragment {
            val bundle = Bundle()
            val dialog = ZoomTestContentDialogFragment()
            bundle.putString("img_content", imgUrl)
            bundle.putBoolean("hide_adapter", hideAdapter)
            bundle.putInt("position", position)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun readArguments() {
        // Without arguments every field keeps its default: no content, strip shown, index 0.
        arguments?.also {
            it.getString("img_content")?.let {
                imgContent = it
            }
            hideAdapter = it.getBoolean("hide_adapter")
            position = it.getInt("position")
        }
    }

    private fun setupCloseButton() {
        binding.crossIv.setDebouncedClick {
            dismiss()
        }
    }

    private fun init() {
        // Arguments must be read before parsing, and parsing must finish before showInitialImage
        // hands the list to the adapter.
        readArguments()
        parseImageUrls()
        initRV()
        showInitialImage(position)
        setupCloseButton()
    }

    private fun initRV() {
        binding.imagesRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The guard keeps a second init from creating another adapter and adding another
        // decoration, since RecyclerView stacks decorations.
        if (!::adapter.isInitialized) {
            adapter = PelsaVexAdapter(this@ZoomTestContentDialogFragment)
            binding.imagesRecycler.adapter = adapter
            binding.imagesRecycler.addItemDecoration(ZoomItemDecoration(requireContext()))
        }
    }

    private fun parseImageUrls() {
        // Captures the quoted src value of each img tag, in single or double quotes; for <img
        // class="a" src='x.png'> group 1 is x.png.
        val pattern: Pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
        val matcher: Matcher = pattern.matcher(imgContent)

        while (matcher.find()) {
            val imageUrl = matcher.group(1)
            if ((imageUrl == null) || (existingUrls.containsKey(imageUrl))) {
                continue
            }
            existingUrls[imageUrl] = 1
            // The raw URL is used for the duplicate check, while the stored entry holds the value
            // returned by ImageLoader.resolveUrl.
            items.add(ZoomTestContentData(ImageLoader.resolveUrl(imageUrl)))
        }
        // Hiding only affects the strip; the images are still parsed and the large view still uses
        // them.
        if (hideAdapter) binding.imagesRecycler.visibility = View.GONE
    }

    /**
     * Makes the dialog window transparent and title-less, hides the status bar
     * and hides the system bars again whenever their visibility changes.
     */
    private fun setupWindow() {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            // Any change to system UI visibility, such as the user swiping the bars in, triggers a
            // call that hides them again.
            decorView?.setOnSystemUiVisibilityChangeListener {
                restoreImmersiveUi(it)
            }
        }
    }

    private fun showInitialImage(position: Int) {
        // The adapter gets a new ArrayList copy, so later edits to items do not touch the list it
        // shows.
        adapter.submitList(ArrayList<Any>(items))
        if (items.isNotEmpty()) {
            // The argument index is used directly: with position 2 the third parsed image is
            // loaded, at full size with Glide's automatic disk caching and no animation.
            Glide.with(requireContext()).load(items[position].imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false).into(binding.zoomImage)
        } else {
            dismiss()
        }
    }

    override fun onItemClick(position: Int) {
        // Indices outside the list are ignored, so a stray callback cannot load a missing entry.
        if ((position >= 0) && (position < items.size)) {
            Glide.with(requireContext()).load(items[position].imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false).into(binding.zoomImage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_zoom_test_content_dialog_fragment, container, false
        )

        setupWindow()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so the full-screen size is applied to the window only
        // once it is displayed.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun restoreImmersiveUi(visibility: Int) {
        dialog?.window?.run {
            // Reapplies sticky immersive mode with status and navigation bars hidden each time the
            // listener fires.
            decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // hide nav bar
            )
        }
    }
}
