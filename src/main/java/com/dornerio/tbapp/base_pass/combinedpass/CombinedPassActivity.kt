/*
 * Opens the combined pass purchase screen. launch() packs pass ids, coupon codes, product type and
 * referrer into intent extras. onCreate unpacks them with fallbacks and hands them to a
 * CombinedPassFragment. Purchase outcomes arrive through BasePaymentActivity callbacks, which open
 * PostEnrollmentInfoActivity with different arguments per product and then finish this activity.
 */
package com.dornerio.tbapp.base_pass.combinedpass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity

class CombinedPassActivity : BasePaymentActivity() {

    /**
     * Assigned in onCreate. removeAppliedCoupon checks isInitialized so that a call arriving
     * before that assignment does not throw.
     */
    lateinit var fragment: CombinedPassFragment

    companion object Factory {
        fun launch(
            context: Context,
            previousPageName: String,
            defaultProductType: String = "combined-talnevik",
            talneVikPassIds: String = "",
            talneVikCouponCode: String = "",
            globalPassPassIds: String = "",
            globalPassCouponCode: String = "",
            referrer: String = ""
        ) {
            val intent = Intent(context, CombinedPassActivity::class.java)
            intent.putExtra("previous_page", previousPageName)
            intent.putExtra("default_product_type", defaultProductType)
            intent.putExtra("pass_pro_pass_ids", talneVikPassIds)
            intent.putExtra("pass_pro_coupon_code", talneVikCouponCode)
            intent.putExtra("global_pass_pass_ids", globalPassPassIds)
            intent.putExtra("global_pass_coupon_code", globalPassCouponCode)
            intent.putExtra("referrer", referrer)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combined_pass)

        // The fallbacks cover an intent not built by launch(). Only the referrer has no fallback
        // and is passed on as null when missing.
        val previousPage = intent.getStringExtra("previous_page") ?: "CombinedPassComparisonPage"
        val defaultProductType = intent.getStringExtra("default_product_type") ?: "combined-talnevik"
        val talneVikPassIds = intent.getStringExtra("pass_pro_pass_ids") ?: ""
        val talneVikCouponCode = intent.getStringExtra("pass_pro_coupon_code") ?: ""
        val globalPassPassIds = intent.getStringExtra("global_pass_pass_ids") ?: ""
        val globalPassCouponCode = intent.getStringExtra("global_pass_coupon_code") ?: ""

        fragment = CombinedPassFragment.newInstance(
            previousPage = previousPage,
            defaultProductType = defaultProductType,
            talneVikPassIds = talneVikPassIds,
            talneVikCouponCode = talneVikCouponCode,
            globalPassPassIds = globalPassPassIds,
            globalPassCouponCode = globalPassCouponCode,
            referrer = intent.getStringExtra("referrer"),
        )
        // The replace runs on every onCreate, including after recreation. The container therefore
        // always shows the instance that fragment points to, and reloadData reaches the visible
        // one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // Both purchase paths start the post-enrollment screen and then finish this one, so
        // pressing back does not return to the purchase page.
        PostEnrollmentInfoActivity.launch(this, "", "", "", 3, "", false, null, false, false, true)
        finish()
    }

    override fun tbPassPurchased() {
        super.tbPassPurchased()
        PostEnrollmentInfoActivity.launch(this, "", "", "", 0, "", false)
        finish()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The screen name is overwritten on the caller's model before the payment contract
        // launches. Every purchase started from here therefore reports the same fixed page name.
        purchaseModel.screen = "CombinedPassComparisonPage"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        if (::fragment.isInitialized) {
            fragment.reloadData()
        }
    }
}
