/*
 * Shows a goal subscription flow inside a Material bottom sheet dialog. The companion factories
 * pack the goal, coupon and origin values into the fragment's arguments, and onCreateView reads
 * them back and hands them to an AlnoLiaFragment placed in the sheet's container. While the sheet
 * is started, a global layout listener keeps it fully expanded. launchPayment forwards payment to
 * the host activity, and dismissal notifies sibling fragments that implement ScreenCallbacks.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.alnolia.ScreenCallbacks

class AlnoLiaBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {

        /**
         * Casts the dialog to BottomSheetDialog and looks up Material's design_bottom_sheet frame,
         * so it only works once the dialog has been created. Setting the peek height to the
         * frame's current height means a collapse lands at full height too. It runs on every
         * global layout, so the height follows content changes.
         */
        private fun expandSheet(addressSheet: AlnoLiaBottomSheet) {
            val dialog = addressSheet.dialog as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            val behavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = bottomSheet.height
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }

        @Suppress("LongParameterList")
        fun newInstance(goalId: String, goalTitle: String = "",
                        screen: String = "", couponCode: String = "",
                        couponCategory: String = "" ,
                        appliedFromId: String = "", appliedFromType: String = "",
                        appliedFromFor: String = "", appliedFromComponent: String = "",
                        goalSubsId: String = "",
                        payMode: String = "",
                        partners: String = "",
                        isEmiOn: Boolean = false): AlnoLiaBottomSheet {
            // The keys written here, including the mixed-case "coupon_Code" and "goalSubsIds",
            // must match the keys that onCreateView reads.
            val alnoLiaBottomSheet = AlnoLiaBottomSheet()
            val args = Bundle()
            args.putString("goal_id", goalId)
            args.putString("goal_title", goalTitle)
            args.putString("screen", screen)
            args.putString("coupon_Code", couponCode)
            args.putString("coupon_category", couponCategory)
            args.putString("appliedFromId", appliedFromId)
            args.putString("appliedFromFor", appliedFromFor)
            args.putString("appliedFromComponent", appliedFromComponent)
            args.putString("appliedFromType", appliedFromType)
            args.putString("goalSubsIds", goalSubsId)
            args.putString("pay_mode", payMode)
            args.putString("partners", partners)
            args.putBoolean("is_emi_on", isEmiOn)
            alnoLiaBottomSheet.arguments = args

            return alnoLiaBottomSheet
        }

        /**
         * The sheet as the goal pages open it: [source] or [componentType] names the screen, and a
         * coupon (or order) code and where it was applied from (origin collection, document, type
         * and inner type; the component id [pid] when there is no inner type) ride along.
         */
        fun createWithDefaults(
            goalId: String,
            goalTitle: String = "",
            source: String = "",
            goalName: String = "",
            componentType: String = "",
            couponCode: String = "",
            orderId: String = "",
            pid: String = "",
            originCollection: String = "",
            originDocId: String = "",
            originType: String = "",
            originInnerType: String = "",
            emiOn: Boolean = false
        ): AlnoLiaBottomSheet = newInstance(
            goalId = goalId,
            goalTitle = goalTitle.ifEmpty { goalName },
            screen = source.ifEmpty { componentType },
            couponCode = couponCode.ifEmpty { orderId },
            appliedFromId = originCollection,
            appliedFromType = originType,
            appliedFromFor = originDocId,
            appliedFromComponent = originInnerType.ifEmpty { pid },
            isEmiOn = emiOn
        )
    }

    /**
     * These three stay lateinit because onCreateView requires goal id and title, and the factory
     * always writes all three.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var screen: String
    private var couponCode = ""
    private var couponCategory = ""
    private var appliedFromId = ""
    private var appliedFromType = ""
    private var appliedFromFor = ""
    private var appliedFromComponent = ""
    private var goalSubsIds = ""
    private var payMode = ""
    private var partners = ""
    private var emiOn = false
    /**
     * A single stored listener instance lets onStop remove the exact object that onStart added.
     */
    private val expandListener = ViewTreeObserver.OnGlobalLayoutListener { AlnoLiaBottomSheet.expandSheet(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The goal id and title throw if their keys are absent. The other values fall back to ""
        // or false, so instances built by either factory always pass this block.
        arguments?.let {
            goalId = it.getString("goal_id")
                ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title")
                ?: throw IllegalArgumentException("Goal Title Missing")
            screen = it.getString("screen").orEmpty()
            couponCode = it.getString("coupon_Code","")
            couponCategory = it.getString("coupon_category").orEmpty()
            appliedFromId = it.getString("appliedFromId").orEmpty()
            appliedFromComponent = it.getString("appliedFromComponent").orEmpty()
            appliedFromFor = it.getString("appliedFromFor").orEmpty()
            appliedFromType = it.getString("appliedFromType").orEmpty()
            goalSubsIds = it.getString("goalSubsIds").orEmpty()
            payMode = it.getString("pay_mode").orEmpty()
            partners = it.getString("partners").orEmpty()
            emiOn = it.getBoolean("is_emi_on", false)
        }

        // On recreation the child FragmentManager restores the existing AlnoLiaFragment, so
        // replacing only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            if (goalId.isNotEmpty()) {
                // isModal is fixed to true here, and every argument read above is forwarded
                // unchanged.
                val fragment = AlnoLiaFragment.newInstance(
                    goalId = goalId,
                    goalTitle = goalTitle,
                    goalSubsIds = goalSubsIds,
                    couponCode = couponCode,
                    screen = screen,
                    isModal =  true,
                    couponCategory = couponCategory,
                    appliedFromId = appliedFromId,
                    appliedFromType = appliedFromType,
                    appliedFromFor = appliedFromFor,
                    appliedFromComponent = appliedFromComponent,
                    payMode = payMode,
                    partners = partners,
                    isEmiOn = emiOn,
                )
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit()
            }
        }

        // The layout inflated here must contain R.id.fragmentContainer for the child transaction
        // above to find its target.
        return inflater.inflate(R.layout.fragment_goal_subscription_bottom_sheet, container, false)
    }

    fun launchPayment(alnoLia: AlnoLia) {
        // The payment call needs the hosting context to be a BasePaymentActivity. Any other host
        // fails fast with IllegalArgumentException.
        val baseActivity = context as? BasePaymentActivity
            ?: throw java.lang.IllegalArgumentException("ERROR: AlnoLiaBottomSheet should be added in BasePaymentActivity")
        baseActivity.startPayment(alnoLia)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every fragment in the parent manager that implements ScreenCallbacks gets onAction after
        // the dialog is dismissed, whatever caused the dismissal.
        parentFragmentManager.fragments.forEach {
            if (it is ScreenCallbacks) {
                it.onAction()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached in onStart, when the dialog's views exist, so expandSheet can
        // reach the bottom sheet frame.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(expandListener)
    }

    override fun onStop() {
        // Removing the listener before super.onStop stops expandSheet from running against a
        // dialog that is being hidden, and it balances the add in onStart.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(expandListener)
        super.onStop()
    }
}
