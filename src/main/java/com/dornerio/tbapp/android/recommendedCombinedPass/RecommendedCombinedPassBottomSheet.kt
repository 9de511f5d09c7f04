/*
 * Shows a recommended-pass screen inside a bottom sheet that is held fully expanded. newInstance
 * packs the subscription type, referrer and previous screen into the arguments. onCreateView reads
 * them back, passes them to a child RecommendedCombinedPassFragment flagged as a popup, and
 * inflates the sheet layout that holds its container. Between onStart and onStop, a global layout
 * listener calls expandBottomSheet, which expands the sheet, pins its peek height to its current
 * height and clears its background.
 */
package com.dornerio.tbapp.android.recommendedCombinedPass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RecommendedCombinedPassBottomSheet : BottomSheetDialogFragment(){
    /**
     * These defaults match the fallbacks in onCreateView, so a sheet created without arguments
     * still passes the same values to the child fragment.
     */
    private var subscriptionType :String = "single_page_pass_pro"
    private var referrer :String = ""
    private var previousScreen :String = ""

    /**
     * Inside this SAM lambda, this refers to the enclosing bottom sheet, so the listener always
     * expands this fragment's own dialog.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        expandBottomSheet(this)
    }

    companion object {
        /**
         * Each key both writes an argument in newInstance and reads it in onCreateView; the
         * getters expose the same constants to other code.
         */
        private const val selectedSubscriptionTypeKey = "selectedSubscriptionType"

        fun getSelectedSubscriptionTypeKey(): String {
            return selectedSubscriptionTypeKey
        }

        private const val referrerKey = "referrer"

        fun getReferrerKey(): String {
            return referrerKey
        }

        private const val previousScreenKey = "previousScreen"

        fun getPreviousScreenKey(): String {
            return previousScreenKey
        }


        fun newInstance(
            selectedSubscriptionType: String,
            referrer: String,
            previousScreen: String,
        ): RecommendedCombinedPassBottomSheet {
            val fragment = RecommendedCombinedPassBottomSheet()
            val bundle = Bundle()
            bundle.putString(getSelectedSubscriptionTypeKey(), selectedSubscriptionType)
            bundle.putString(getReferrerKey(), referrer)
            bundle.putString(getPreviousScreenKey(), previousScreen)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The arguments are read on every view creation, so the values survive recreation; a
        // missing key falls back to the same default as its field.
        arguments?.run {
            subscriptionType =
                getString(getSelectedSubscriptionTypeKey(), "single_page_pass_pro")
            referrer = getString(getReferrerKey(), "")
            previousScreen = this.getString(getPreviousScreenKey(), "")
        }
        val fragment = RecommendedCombinedPassFragment.newInstance(subscriptionType, referrer, previousScreen, isPopup = true)
        // commit only schedules the replace, and it runs after the layout returned below has been
        // attached, so the container id can be resolved by then.
        childFragmentManager.beginTransaction()
            .replace(com.dornerio.tbapp.base_tb_super.R.id.fragmentContainer, fragment)
            .commit()
        return inflater.inflate(
            com.dornerio.tbapp.base_pass.R.layout.fragment_pass_pro_subscription_bottom_sheet,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener stays registered while the sheet is started, so the sheet is re-expanded
        // and its peek height reset after every global layout pass, not just the first.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    private fun expandBottomSheet(talneVikSubscriptionBottomSheetFragment : BottomSheetDialogFragment) {
        val dialog = talneVikSubscriptionBottomSheetFragment.dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Setting the peek height to the sheet's full height makes a collapse settle at the
        // expanded height, so the sheet never rests at a partial height.
        behavior.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

}
