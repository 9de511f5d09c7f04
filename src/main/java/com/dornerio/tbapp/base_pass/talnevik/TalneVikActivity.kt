/*
 * Shows a pass purchase screen as a full-screen activity and closes it once a purchase completes.
 * Callers use start, which packs the entry screen, an optional UI type and a coupon code into the
 * intent. onCreate reads those extras back and, on first creation only, picks a UI type and adds
 * TalneVikFragment. The payment callbacks inherited from BasePaymentActivity then label purchase
 * requests, refresh the fragment after a coupon is removed, or open a celebration screen and
 * finish.
 */
package com.dornerio.tbapp.base_pass.talnevik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import viewmodel.factory.TypedViewModelFactory
import my.TalneVikViewModel
import app.goal.state.AppPrefs

/**
 * Hosts TalneVikFragment full-screen and reacts to payment callbacks from BasePaymentActivity.
 */
class TalneVikActivity : BasePaymentActivity() {

    /**
     * An empty passPageUI lets remote config choose the UI type, and an empty couponCode is passed
     * on to the fragment unchanged.
     */
    companion object {
        fun start(
            context: Context,
            passPageUI: String = "",
            couponCode: String = "",
            previousScreen: String
        ) {
            val intent = Intent(context, TalneVikActivity::class.java).apply {
                putExtra("previous_screen", previousScreen)
                putExtra("passUIFromDeeplink", passPageUI)
                putExtra("talneVikCouponCode", couponCode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only when the activity is first created, so after a recreation it stays
     * uninitialized even though the restored fragment is showing.
     */
    lateinit var fragment: TalneVikFragment
    private val viewModel by viewModels<TalneVikViewModel> {
        TypedViewModelFactory(TalneVikViewModel::class) { TalneVikViewModel() }
    }

    private var passUIFromDeeplink = ""
    private var couponCode = ""
    private var previousScreen = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pass_pro)

        previousScreen = intent.getStringExtra("previous_screen") ?: ""
        passUIFromDeeplink = intent.getStringExtra("passUIFromDeeplink") ?: ""
        couponCode = intent.getStringExtra("talneVikCouponCode") ?: ""

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            // Without a deeplink UI type, the remote config picks the UI for the user's pass state
            val talneVikUIType = if (passUIFromDeeplink.isNotEmpty()) {
                passUIFromDeeplink
            } else {
                RemoteConfigManager.getInstance().talneVikActivityUiType().run {
                    when {
                        // The checks run in order, and every branch falls back to
                        // "pass_pro_ui_pro_only" when the config or its field is null. For
                        // example, a user with no expiry date gets the config's free value.
                        AppPrefs.getGlobalPassExpiryDate() == null -> this?.free ?: "pass_pro_ui_pro_only"
                        AppPrefs.hasValidPass() -> this?.passActive ?: "pass_pro_ui_pro_only"
                        AppPrefs.isGlobalPassExpired() && this != null -> this?.passExpired
                                ?: "pass_pro_ui_pro_only"
                        else -> "pass_pro_ui_pro_only"
                    }
                }
            }
            // An empty extra becomes "TalneVikPage", so the fragment always receives a page name.
            val prevPage =
                if (previousScreen.isEmpty()) "TalneVikPage" else previousScreen
            fragment = TalneVikFragment.newInstance(
                isFullPageUi = true,
                talneVikUIType = talneVikUIType,
                previousPageName = prevPage,
                couponCode = couponCode
            )

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    /**
     * Opens a celebration-only screen with three steps and no text, then finishes so that back
     * does not return to the purchase page.
     */
    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        PostEnrollmentInfoActivity.start(
            context = this,
            titleStr = "",
            msgStr = "",
            quoteStr = "",
            totalNoOfSteps = 3,
            packageName = "",
            shouldStartHomeActivity = false,
            isJustCelebration = true,
        )
        finish()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = this.openAllPaymentIntentContract
        // This mutates the caller's model, so its screen label stays set after the launch.
        purchaseModel.screen = "Pass pro plan page"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun removeAppliedCoupon() {
        super.removeAppliedCoupon()
        // This guard covers a recreated activity, where fragment was never assigned.
        if (::fragment.isInitialized) {
            fragment.refreshPassData()
        }
    }
}
