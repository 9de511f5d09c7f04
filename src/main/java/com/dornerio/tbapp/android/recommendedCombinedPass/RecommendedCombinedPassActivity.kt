/*
 * Hosts RecommendedCombinedPassFragment in a payment screen and passes it the pass layout type,
 * referrer, previous screen and coupon that arrive as intent extras. Callers open the screen
 * through start, which puts these four extras under the same keys that onCreate reads back.
 * Payment events from BasePaymentActivity are handled here: a finished purchase opens
 * PostEnrollmentInfoActivity and closes this screen, a launched payment is tagged with its screen
 * name, and a removed coupon makes the fragment reload its passes.
 */
package com.dornerio.tbapp.android.recommendedCombinedPass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import my.TalneVikViewModel
import viewmodel.factory.TypedViewModelFactory

class RecommendedCombinedPassActivity : BasePaymentActivity() {

    private var passUiType = ""
    /**
     * This default stays in place when the intent has no referrer or an empty one.
     */
    private var referrer = "Deeplink"
    private var previousScreen = ""
    private var coupon = ""

    private val talneVikViewModel by viewModels<TalneVikViewModel> {
        TypedViewModelFactory(TalneVikViewModel::class) { TalneVikViewModel() }
    }

    companion object {

        /**
         * Each extra key here must match the key read in onCreate, or that value arrives as an
         * empty string.
         */
        fun start(context: Context, passPageUI: String, referrer: String, previousScreen: String, coupon: String) {
            Intent(context, RecommendedCombinedPassActivity::class.java).apply {
                putExtra("passUiType", passPageUI)
                putExtra("referrer", referrer)
                putExtra("previousScreen", previousScreen)
                putExtra("coupon", coupon)
                context.startActivity(this)
            }
        }

    }

    /**
     * Assigned only when the activity is first created; after recreation the fragment manager
     * restores the fragment but this field stays uninitialized.
     */
    lateinit var fragment: RecommendedCombinedPassFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommended_combined_pass)
        this.passUiType = intent.getStringExtra("passUiType").orEmpty()
        // Overwrite only with a non-empty value so that the "Deeplink" default survives.
        if (!(intent.getStringExtra("referrer").isNullOrEmpty())) {
            this.referrer = intent.getStringExtra("referrer").orEmpty()
        }
        this.previousScreen = intent.getStringExtra("previousScreen").orEmpty()
        this.coupon = intent.getStringExtra("coupon").orEmpty()

        // On recreation the fragment manager already holds the restored fragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState == null) {
            fragment = RecommendedCombinedPassFragment.newInstance(passUiType, referrer, previousScreen, coupon)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }

    /**
     * Finishing after starting the follow-up screen removes this page from the back stack.
     */
    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        PostEnrollmentInfoActivity.start(
            this,
            "",
            "",
            "",
            3,
            "",
                false,
            null,
                false,
                false,
                true
        )
        finish()
    }

    /**
     * The screen name is set on the model before the payment contract is launched, so the payment
     * flow gets this page's label.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        purchaseModel.screen = "Pass Single Plan Page"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // Needed because the field is unset after recreation, and reading it would throw.
        if (::fragment.isInitialized)
            fragment.refreshPasses()
    }

}
