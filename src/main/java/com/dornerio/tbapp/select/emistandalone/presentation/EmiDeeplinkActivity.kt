/*
 * Hosts the EMI standalone flow in a single activity. start packs course, plan and coupon ids into
 * the intent, and onCreate inflates the container layout and hands those extras to
 * EmiDeeplinkFragment. When the payment screen is launched through openAllPaymentActivity, the
 * model is tagged with a screen name and kept in purchaseModel. onUiChangeShowTransactionSuccess
 * then passes that model's productId and title to PostEnrollmentInfoActivity while this activity
 * finishes.
 */
package com.dornerio.tbapp.select.emistandalone.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.FragmentContainerBinding
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity

class EmiDeeplinkActivity : BasePaymentActivity() {

    lateinit var binding: FragmentContainerBinding
    private var purchaseModel: ToPurchaseModel? = null

    /**
     * Missing or null extras come back as "", so the fragment always gets non-null strings. For
     * example, start(planId = null) yields planId "".
     */
    private fun getExtraOrEmpty(key: String): String {
        return intent?.getStringExtra(key) ?: ""
    }

    private fun showEmiFragment() {
        val fragment = EmiDeeplinkFragment.newInstance(
            courseId = getExtraOrEmpty("course_id"),
            planId = getExtraOrEmpty("plan_id"),
            couponCode = getExtraOrEmpty("coupon_code")
        )
        FragmentNavigator.replaceFragment(this, R.id.container, fragment, "EmiFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_emi_deeplink
        )
        showEmiFragment()
    }

    /**
     * purchaseModel is set only after openAllPaymentActivity has run. If it is still null, course
     * id and title fall back to "".
     */
    override fun onUiChangeShowTransactionSuccess(value: Any?) {
        super.onUiChangeShowTransactionSuccess(value)
        finish()
        PostEnrollmentInfoActivity.Factory.start(
            appCompatActivity = this,
            courseId = purchaseModel?.productId ?: "",
            courseTitle = purchaseModel?.title ?: "",
            courseImage = "",
            planId = 2,
            riskType = "",
            isPracticeInfo = true
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.apply {
            screen = "EMI Standalone UI"
        }
        // launch only starts the payment screen, and its result arrives later. The model is stored
        // on the next line, before any success callback can read it.
        openAllPaymentIntentContract.launch(purchaseModel)
        this.purchaseModel = purchaseModel
    }

    companion object {
        fun start(
            context: Context,
            courseId: String,
            planId: String?,
            couponCode: String?,
        ) {
            val intent = Intent(context, EmiDeeplinkActivity::class.java).apply {
                putExtra("course_id", courseId)
                // A null planId or couponCode is stored as a null extra, which getExtraOrEmpty
                // turns into "".
                putExtra("plan_id", planId)
                putExtra("coupon_code", couponCode)
            }
            context.startActivity(intent)
        }
    }

}
