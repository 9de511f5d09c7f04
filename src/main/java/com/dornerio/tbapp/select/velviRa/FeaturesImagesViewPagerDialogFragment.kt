/*
 * Shows a full-screen dialog with a swipeable pager of feature images, taken from a
 * FeaturesClickModel passed in the fragment arguments. onViewCreated reads the arguments first,
 * then builds the pager, then wires the close button, because the pager setup and the page
 * callback both read clickModel. The page callback updates the counter text and the currentPage
 * and viewedPage fields. The close button posts both fields on the default EventBus as a
 * FeaturesImageViewedModel and then dismisses.
 */
package com.dornerio.tbapp.select.velviRa

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import databinding.FeaturesImagesViewpagerDialogBinding
import app.course.adapters.FeatureImageAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.resource_module.R
import org.greenrobot.eventbus.EventBus

class FeaturesImagesViewPagerDialogFragment : DialogFragment() {
    lateinit var binding: FeaturesImagesViewpagerDialogBinding
    private lateinit var adapter1: FeatureImageAdapter
    private var currentPage = 0
    /**
     * Counts page selections rather than distinct pages, capped at the image count: with 3 images,
     * selecting pages 0, 1, 0, 2 gives 1, 2, 3, 3.
     */
    private var viewedPage = 0

    companion object {
        val featureImagesKey = "feature_images"
        /**
         * The bundle must hold a FeaturesClickModel under featureImagesKey; otherwise clickModel
         * stays null and the pager stays empty.
         */
        fun newInstance(bundle: Bundle):FeaturesImagesViewPagerDialogFragment{
            val dialog = FeaturesImagesViewPagerDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }
    var clickModel: FeaturesClickModel? = null
        private set
    init {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // When clickModel is null, totalImages is 0, so the cap below blocks any increment of
            // viewedPage.
            val totalImages = clickModel?.allFeatureImages?.size?:0
            binding.pageCountText.text = "${position + 1}/ $totalImages"
            // Stored 1-based, so position 2 gives currentPage 3 and the text "3/ 5" for five
            // images.
            currentPage = position + 1
            if((viewedPage < totalImages)){
                viewedPage++
            }
        }
    }

    private fun init(){
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // generic form; when no value is found, clickModel is left as it was.
        arguments?.let { args ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelable(featureImagesKey,FeaturesClickModel::class.java)
            else args.getParcelable<FeaturesClickModel>(featureImagesKey)
            data?.let { clickModel = it }
        }
    }

    private fun setupClickListeners(){
        binding.closeButton.setOnClickListener {
            EventBus.getDefault().post(FeaturesImageViewedModel(viewedPage,currentPage))
            dismiss()
        }
    }

    private fun setupViewPager(){
        adapter1 = FeatureImageAdapter()
        binding.viewPager.adapter = adapter1
        // A null or empty list is never submitted, so the adapter keeps its initial contents.
        if(clickModel?.allFeatureImages?.isNotEmpty() == true){
            adapter1.submitList(clickModel?.allFeatureImages?.toList())
        }
        // The mediator creates one tab per page; this lambda sets nothing on the tabs.
        TabLayoutMediator(binding.tabLayout,binding.viewPager){ tab, position ->
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // When selectedPosition is -1 the pager stays on page 0 and the counter stays unset until
        // a page is selected. A null clickModel or position skips this block in the same way.
        if(clickModel?.selectedPosition?.let { it != -1 } == true){
            // The callback is already registered, so this selection change also runs
            // onPageSelected, which updates currentPage and viewedPage.
            binding.viewPager.setCurrentItem(clickModel?.selectedPosition!!)
            binding.pageCountText.text = "${binding.viewPager.currentItem + 1}/ ${clickModel?.allFeatureImages?.size ?:0}"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if(dialog.window != null){
            // Replaces the window background with the listprimary_black color from the resource
            // module.
            dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.listprimary_black)))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.features_images_viewpager_dialog,container,false)
        return binding.root
    }

    override fun onDestroy() {
        // binding is never cleared, so it is still set here after the view is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupViewPager()
        setupClickListeners()
    }

}
