/*
 * Shows the combined pass page inside a bottom sheet. create() stores the page name, product type
 * and referrer as arguments. onCreateView reads them and places a popup-mode CombinedPassFragment
 * in a child container. A global layout listener keeps the sheet fully expanded while the fragment
 * is started.
 */
package com.dornerio.tbapp.base_pass.combinedpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CombinedPassBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {
        private const val TAG = "CombinedPassBottomSheet"

        /**
         * Exposes the private TAG constant to callers.
         */
        fun getTag(): String {
            return TAG
        }

        @JvmStatic
        fun create(
            previousPageName: String,
            defaultProductType: String = "combined-talnevik",
            referrer: String = ""
        ): CombinedPassBottomSheet {
            val bottomSheet = CombinedPassBottomSheet()
            val bundle = Bundle()
            bundle.putString("previous_page", previousPageName)
            bundle.putString("default_product_type", defaultProductType)
            bundle.putString("referrer", referrer)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    private fun expandBottomSheet() {
        // R here is Material's, so design_bottom_sheet is the Material container that wraps this
        // fragment's view. The !! throws if the dialog lacks that view.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout?>(
            R.id.design_bottom_sheet
        )
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With peek height equal to the current height, a collapsed state would still show the
        // whole sheet. Clearing the background leaves only the inflated layout visible.
        behavior.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Kept in a field so onStop can remove the same instance that onStart added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    override fun onStart() {
        super.onStart()
        // The listener stays until onStop, so while started the sheet is re-expanded after every layout pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    /**
     * Assigned only when arguments exist. Without arguments, reading these in onCreateView throws,
     * so instances should come from create().
     */
    private lateinit var previousPageName: String
    private lateinit var defaultProductType: String
    private lateinit var referrer: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            previousPageName = it.getString("previous_page", "")
            // This fallback, "talneVik", differs from the create() default, "combined-talnevik".
            defaultProductType = it.getString("default_product_type", "talneVik")
            referrer = it.getString("referrer", "")
        }

        // On recreation the child fragment manager restores the earlier fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            val fragment = CombinedPassFragment.newInstance(
                previousPage = previousPageName,
                defaultProductType = defaultProductType,
                isPopup = true,
                referrer = referrer,
            )
            // commit() is asynchronous, so the container inside the layout inflated below exists
            // by the time the transaction runs.
            childFragmentManager.beginTransaction()
                .replace(com.dornerio.tbapp.base_tb_super.R.id.fragmentContainer, fragment)
                .commit()
        }

        return inflater.inflate(
            com.dornerio.tbapp.base_pass.R.layout.fragment_pass_pro_subscription_bottom_sheet,
            container,
            false
        )
    }
}
