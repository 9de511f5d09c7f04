/*
 * Shows a full-screen dialog whose only visible content is a Compose screen reporting an applied
 * discount amount and type. newInstance stores both values in the fragment arguments, and onCreate
 * copies them into fields before onCreateView reads them. onCreateDialog builds a bare dialog with
 * no title, a transparent background and a window that fills the screen. onCreateView inflates a
 * layout that hosts a ComposeView and renders the screen there, and the screen's callback closes
 * the dialog.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dornerio.tbapp.base.BaseDialogFragment
import com.dornerio.tbapp.payment.R
import coupons.CouponAppliedDialogScreen
import theme.appTheme

class CouponAppliedDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(discountValue: Long?, discountType: String?): CouponAppliedDialogFragment {

            val args = Bundle()
            // A null discount is stored as 0, so onCreate always reads back a number.
            args.putLong("DISCOUNT_VALUE", discountValue ?: 0)
            args.putString("DISCOUNT_TYPE", discountType)

            val instance = CouponAppliedDialogFragment()
            instance.arguments = args

            return instance
        }
    }

    /**
     * The setter is private: this field is filled only from the arguments in onCreate.
     */
    var discountValue: Long = 0
        private set
    var discountType: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both fields keep their defaults, 0 and null.
        arguments?.run {
            discountValue = this.getLong("DISCOUNT_VALUE")
            discountType = this.getString("DISCOUNT_TYPE")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val dialog = Dialog(requireContext())
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.coupon_applied_dialogfragment, container, false)
        val composeView = rootView.findViewById<ComposeView>(R.id.compose_view)
        // The composition is released together with the fragment's view tree lifecycle, not when
        // the view detaches from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            appTheme {
                CouponAppliedDialogScreen(
                    amount = discountValue,
                    type = discountType.orEmpty()
                ) {
                    // dismiss commits a fragment transaction, which throws if it runs after the
                    // state is saved, so the callback closes the dialog only while the fragment is
                    // added and resumed.
                    if (isAdded && isResumed) {
                        dismiss()
                    }
                }
            }
        }
        return rootView
    }
}
