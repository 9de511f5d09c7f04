/*
 * Shows CombinedPassFragment as a popup inside a bottom sheet and keeps that sheet fully expanded.
 * newInstance stores the arguments under fixed keys, and onCreateView reads three of them back
 * into fields. onCreateView then maps the UI type to a product type and replaces the child
 * container with the pass fragment. Between onStart and onStop, a global layout listener reapplies
 * the expanded state, peek height and transparent frame after each layout pass.
 */
package com.dornerio.tbapp.base_pass.talnevik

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
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassFragment

class TalneVikBottomSheet : BottomSheetDialogFragment() {

    private var talneVikUIType: String = "pass_pro_ui_pro_only"
    private var previousPage: String = ""
    private var referrer: String = ""
    /**
     * Inside this SAM lambda, "this" is the bottom sheet fragment itself, so the listener always
     * configures its own dialog.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { setupBottomSheet(this) }

    private fun setupBottomSheet(bottomSheet: BottomSheetDialogFragment) {
        val bottomSheetDialog = bottomSheet.dialog as BottomSheetDialog
        // This is the Material frame that wraps the sheet's content and owns its
        // BottomSheetBehavior.
        val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(parentLayout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Setting the peek height to the sheet's current height makes the collapsed state show the
        // whole sheet too.
        behavior.peekHeight = parentLayout.height
        // Clearing the frame's background leaves only the inflated layout's own background
        // visible.
        parentLayout.setBackgroundResource(android.R.color.transparent)
    }

    companion object {
        fun newInstance(
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            talneVikUIType: String = "pass_pro_ui_pro_only",
            previousPageName: String,
            referrer: String = ""
        ) = TalneVikBottomSheet().apply {
            // These keys must match the ones read in onCreateView.
            arguments = Bundle().apply {
                putString("appliedFromId", appliedFromId)
                putString("appliedFromFor", appliedFromFor)
                putString("appliedFromComponent", appliedFromComponent)
                putString("appliedFromType", appliedFromType)
                putString("pass_pro_ui_type", talneVikUIType)
                putString("previous_page", previousPageName)
                putString("referrer", referrer)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments, the field initializers stay in effect: the pro-only UI type and empty
        // page and referrer.
        arguments?.let {
            talneVikUIType = it.getString("pass_pro_ui_type", "pass_pro_ui_pro_only")
            previousPage = it.getString("previous_page", "")
            referrer = it.getString("referrer", "")
        }
        // The composite type maps to the "combined-talnevik" compare type; any other value is
        // passed through unchanged.
        if (talneVikUIType == "pass_pro_ui_comp") {
            // commit only schedules the transaction, so the container is in the view returned
            // below before the transaction runs. Each new view replaces whatever child fragment
            // was there.
            childFragmentManager.beginTransaction()
                .replace(
                    com.dornerio.tbapp.base_tb_super.R.id.fragmentContainer, CombinedPassFragment.newInstance(
                        previousPage = previousPage,
                        defaultProductType = "combined-talnevik",
                        isPopup = true,
                        referrer = referrer
                    )
                ).commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    com.dornerio.tbapp.base_tb_super.R.id.fragmentContainer, CombinedPassFragment.newInstance(
                        previousPage = previousPage,
                        defaultProductType = talneVikUIType,
                        isPopup = true,
                        referrer = referrer
                    )
                ).commit()
        }
        // The dialog attaches this view itself, so it is not attached to the container here.
        return inflater.inflate(
            com.dornerio.tbapp.base_pass.R.layout.fragment_pass_pro_subscription_bottom_sheet,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener fires on every layout pass while started, so expansion and peek
        // height are reapplied after each resize; it is removed again in onStop.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        // The listener is removed before super.onStop, so no layout callback reaches the dialog
        // after the sheet stops.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }
}
