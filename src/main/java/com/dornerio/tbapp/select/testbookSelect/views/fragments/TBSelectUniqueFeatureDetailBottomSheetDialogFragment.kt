/*
 * Shows a full-screen dialog that holds an expanded bottom sheet. The sheet pages through the
 * details of one TBSelectUniqueFeatures item passed in the arguments under "UNIQUE_FEATURE". Each
 * detail becomes a TbSelectFeatureDetailsFragment in a ViewPager2. Neighbouring pages are shifted
 * so they peek in from the sides. Dragging the sheet to hidden dismisses the dialog. The binding
 * is inflated in onCreateView, and onViewCreated then sets up the behavior, listener, pager and
 * title in that order.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.course.dashboard.FragmentListAdapter
import selectbinding.UniqueFeaturesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.resource_module.R

class TBSelectUniqueFeatureDetailBottomSheetDialogFragment: DialogFragment() {

    lateinit var binding: UniqueFeaturesDialogBinding
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    companion object {

        fun newInstance(tbSelectUniqueFeatures: TBSelectUniqueFeatures): TBSelectUniqueFeatureDetailBottomSheetDialogFragment {
            val bundle = Bundle()
            // The key must match the one read back in getUniqueFeature.
            bundle.putParcelable("UNIQUE_FEATURE",tbSelectUniqueFeatures)

            val fragment = TBSelectUniqueFeatureDetailBottomSheetDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Offsets each page along the pager's orientation, mirrored for right-to-left layouts
        private fun applyPageTransform(
            margin: Int,
            pageMargin: Int,
            page: View,
            position: Float
        ) {
            // The page's grandparent is cast to ViewPager2; this throws if the page is hosted
            // anywhere else.
            val viewPager = page.parent.parent as ViewPager2
            // For example, margin 10 and pageMargin 20 give a step of 60, so the page at position
            // 1 moves -60 px, toward the current page, and the page at -1 moves +60 px.
            val offset = position * -(margin * 4 + pageMargin)
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // In right-to-left layouts the next page sits on the left, so the sign is flipped.
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }

    }

    private fun populateTitle() {
        getUniqueFeature()?.title?.let {
            binding.title.text = getString(it)
        }
    }

    /**
     * Returns null when there are no arguments or no parcel under the key; on Android 13 and later
     * it uses the type-checked overload.
     */
    private fun getUniqueFeature(): TBSelectUniqueFeatures? {
        return arguments?.run {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("UNIQUE_FEATURE", TBSelectUniqueFeatures::class.java)
            }else{
                getParcelable("UNIQUE_FEATURE")
            }
        }
    }

    private fun setupBottomSheet() {
        behavior = BottomSheetBehavior.from(binding.featuresDetailsCl)
        // Opens the sheet fully at once rather than in its collapsed peek state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setupPager() {
        val adapter = FragmentListAdapter(this)
        getUniqueFeature()?.let{
            // Only the last index gets true. With three details, indices 0 and 1 get false and
            // index 2 gets true, so only that page hides its down arrow. With no feature or no
            // details, the adapter stays empty.
            it.details.forEachIndexed { index, details ->
                adapter.addFragment(TbSelectFeatureDetailsFragment.newInstance(details,index == it.details.size-1))
            }
        }

        binding.pager.adapter = adapter

        // Without disabling clipping, the translated neighbour pages would be cut off at the
        // pager's padding and bounds.
        binding.pager.clipToPadding = false
        binding.pager.clipChildren = false
        // You need to retain one page on each side so that the next and previous items are visible
        binding.pager.offscreenPageLimit = 1

        // Both dimensions are read once here and captured by the transformer, which runs on every
        // scroll frame.
        val pageMarginPx = binding.pager.resources.getDimensionPixelOffset(R.dimen.pageMargin)
        val offsetPx = binding.pager.resources.getDimensionPixelOffset(R.dimen.offset)
        binding.pager.setPageTransformer { page: View, position: Float ->
            applyPageTransform(
                offsetPx,
                pageMarginPx,
                page,
                position
            )
        }
    }

    private fun registerListeners() {
        // Needs behavior, so setupBottomSheet must run first, or the lateinit access throws.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.tb_select_unique_features_dialogfragment, container, false)

        dialog?.run {
            window?.run {
                // A colour int of 0 is fully transparent, so the window background does not show
                // around the sheet.
                val dialogColor: Int = 0
                setBackgroundDrawable(ColorDrawable(dialogColor))
            }
        }

        return binding.root

    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Applied in onStart, once the dialog window exists, so the dialog fills the
                // screen instead of wrapping its content.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setupBottomSheet assigns behavior for registerListeners, and binding
        // is already set by onCreateView.
        setupBottomSheet()
        registerListeners()
        setupPager()
        populateTitle()
    }

}
