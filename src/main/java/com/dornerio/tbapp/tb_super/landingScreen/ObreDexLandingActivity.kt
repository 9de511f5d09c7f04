/*
 * Hosts a goal's landing screen and takes the user on to the post-purchase screen once payment
 * finishes. On creation it reads the goal id and title from the intent. It then chooses one of
 * three landing fragment versions from the per-goal mapping stored in AppPrefs and adds that
 * fragment to the container. The toolbar shows the intent title, or a title fetched through the
 * shared view model when the intent title is missing. Payment callbacks inherited from
 * BasePaymentActivity record a purchase event once per transaction id, then finish this screen.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.PurchaseEventBuilder
import app.analytics.events.SubscriptionEvent
import databinding.ActivitySuperLandingBinding
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.landingScreenV2.ObreDexLandingV2Fragment
import com.dornerio.tbapp.tb_super.landingScreenV3.ObreDexLandingV3_1Fragment
import com.dornerio.tbapp.ui.R

class ObreDexLandingActivity : BasePaymentActivity() {

    companion object {
        /**
         * Passing the default empty title makes init treat the title as missing, so the toolbar
         * title is fetched remotely.
         */
        fun start(context: Context, goalId: String, goalTitle: String? = "") {
            val intent = Intent(context, ObreDexLandingActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("instance_from", "from_pre_landing")
            context.startActivity(intent)
        }
    }

    private var fragment: Fragment? = null
    private var goalId: String = ""
    private var goalTitle: String? = null
    private lateinit var binding: ActivitySuperLandingBinding
    lateinit var obreDexLandingSharedViewModel: SyriLinSharedViewModel

    // Picks the landing screen version configured for this goal; "goal..." entries are resolved via remote config.
    private fun resolveVersion(goalId: String) : String{
        val versionList = AppPrefs.goalLandingVersionToShowData
        if (!versionList.isNullOrEmpty()) {
            for ( goalToVerion in versionList){
                if (goalToVerion.goalId == goalId){
                    var version = goalToVerion.version
                    // A version containing "goal" is used as a remote config key and its value is
                    // returned unchanged. A remote value other than "v2" or "v3" therefore falls
                    // through to the default fragment in createFragment.
                    if (version.contains("goal")){
                        version = try {
                            RemoteConfigManager.getInstance().getString(version)
                        }catch (e: Exception){
                            "v1"
                        }
                    }
                    // Only the first entry matching the goal id is used; later entries for the
                    // same id are ignored.
                    return version
                }
            }
        }
        return "v1"
    }

    /**
     * The order of steps matters. The extras must be read before the fragment and toolbar use
     * goalId and goalTitle. The observer must be registered before the remote fetch so the fetched
     * title reaches the toolbar.
     */
    private fun init() {
        readIntentExtras()
        initViewModel()
        initViewModelObservers()
        initFragment()
        initToolbar()
        if (goalTitle.isNullOrEmpty()) {
            obreDexLandingSharedViewModel.fetchGoalTitleRemote(goalId)
        }
    }

    private fun initFragment() {
        // With no extras, nothing is added to the container and goalId stays "".
        if (intent.extras != null) {
            fragment = createFragment(goalId)
            if (fragment != null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.super_landing_activity_fl, fragment!!)
                    .commit()
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.toolbarTitle.text = goalTitle
        binding.toolbar.backButton.setOnClickListener {
            super.onBackPressed()
        }
    }

    private fun initViewModel() {
        obreDexLandingSharedViewModel = ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // A null title from the view model is shown as an empty string.
        obreDexLandingSharedViewModel.goalTitleState.observe(this, {
            binding.toolbar.toolbarTitle.text = it ?: ""
        })
    }

    private fun readIntentExtras() {
        intent?.extras?.let {
            // The key being present does not guarantee a non-null value; a null stored under it
            // leaves the title null.
            if (it.containsKey("goal_title")) goalTitle = it.getString("goal_title")
            if (it.containsKey("goal_id")) goalId = it.getString("goal_id")!!
        }
    }

    private fun sendPurchasedEvents(razorpayObject: RazorpayObject) {
        // The transaction id is compared case-insensitively with the last stored id, so a repeated
        // callback for the same transaction is not tracked twice. The id is stored even when
        // alnoLia is null and no event is sent.
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            val goalSubs = razorpayObject.alnoLia
            goalSubs?.let { alnoLia ->
                val products = ArrayList<Any>()
                products.add(alnoLia)

                val builder = PurchaseEventBuilder()
                builder.setProductId(alnoLia.id)
                builder.setProductType("GoalSubs")
                builder.setOldPrice(alnoLia.oldCost)
                builder.setCoupon(alnoLia.coupon ?: "")
                builder.setSubscriptionType(alnoLia.type)
                // The validity is sent in display format rather than raw.
                builder.setValidity(DateUtils.formatDisplayDate(alnoLia.validity))
                builder.setProducts(products)
                builder.setTitle(alnoLia.title)
                builder.setCurrency(razorpayObject.currency)
                builder.setPrice(alnoLia.cost)
                builder.setEventType("product")
                builder.setEventName("GoalSubs")
                AnalyticsTracker.track(SubscriptionEvent(builder), this)
            }
        }
    }

    /**
     * The next screen is launched after finish() using this activity as context, with an empty
     * title when none is known.
     */
    fun afterCompletePayment() {
        finish()
        ObdaRiaActivity.launch(
            this,
            goalId,
            goalTitle ?: ""
        )
    }

    /**
     * Returns null only for a null goalId. For example, version "v2" gives the V2 fragment and
     * "v3" gives V3_1. Any other value, including "v1" or an unrecognised remote string, gives the
     * original fragment.
     */
    fun createFragment(goalId: String?): Fragment? {
        if (goalId != null) {
            val bundle = Bundle()
            bundle.putString("goal_id", goalId)
            bundle.putString("instance_from", "from_pre_landing")
            val version = resolveVersion(goalId)
            return if(version == "v2") {
                ObreDexLandingV2Fragment.newInstance(bundle)
            } else if(version == "v3") {
                ObreDexLandingV3_1Fragment.newInstance(bundle)
            } else {
                ObreDexLandingFragment.newInstance(bundle)
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because the toolbar setup and observer write to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_landing)
        init()
    }

    /**
     * Completion runs only when extra is the Boolean true; false or any other type is ignored
     * after the super call.
     */
    override fun onUiChangeShowGoalTransactionSuccess(extra: Any?) {
        super.onUiChangeShowTransactionSuccess(extra)
        if (extra is Boolean) {
            if (extra) {
                afterCompletePayment()
            }
        }
    }

    override fun onCompletePaymentResponse(extra: Any?) {
        super.onCompletePaymentResponse(extra)
        // If tracking throws, afterCompletePayment is skipped as well, and the failure is only
        // logged.
        try {
            sendPurchasedEvents(razorpayObject)
            afterCompletePayment()
        } catch (e: Exception) {
            Log.e("AlnoLia", "onPaymentSuccessError")
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        // The screen name is set on the model before it is handed to the payment contract.
        purchaseModel.screen = "Super Landing Activity"
        contract.launch(purchaseModel)
    }
}
