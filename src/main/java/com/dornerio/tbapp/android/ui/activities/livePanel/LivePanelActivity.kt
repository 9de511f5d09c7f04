/*
 * Hosts the live panel screen. Companion launchers start it with a category id and, optionally, a
 * category name or quiz flags. onCreate loads the layout, reads the extras, sets up the toolbar,
 * obtains the view model and places a LivePanelFragment built from the same extras bundle. As a
 * BasePaymentActivity it also reacts to a purchase by refreshing that fragment and opening the
 * post-enrollment screen. Before launching the payment flow it rewrites the analytics screen name.
 */
package com.dornerio.tbapp.android.ui.activities.livePanel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import utils.IntentExtrasUtils
import testseries.livepanel.ui.LivePanelSectionsViewModel

class LivePanelActivity : BasePaymentActivity() {

    private var fromQuiz: Boolean = false
    private lateinit var viewModel: LivePanelSectionsViewModel

    private var categoryName: String? = ""
    private var fragment: LivePanelFragment? = null
    companion object {

        /**
         * Sends the fixed placeholder category id and no category name, so the toolbar falls back
         * to the default live panel title.
         */
        fun startLivePanel(context: Context) {
            val intent = Intent(context, LivePanelActivity::class.java).apply {
                putExtra("category_id", "null_c_id")
            }
            ContextCompat.startActivity(context, intent, null)
        }

        fun startLivePanelWithCategory(
            context: Context,
            categoryId: String,
            categoryName: String
        ) {
            val intent = Intent(context, LivePanelActivity::class.java).apply {
                putExtra("category_id", categoryId)
                putExtra("category_name", categoryName)
            }
            ContextCompat.startActivity(context, intent, null)
        }

        /**
         * This activity does not read the should_open_pro_tests flag; it reaches the fragment
         * through the extras bundle forwarded in initFragment.
         */
        fun startLivePanelFromQuiz(context: Context, fromQuiz: Boolean, shouldOpenProTests: Boolean){
            val intent = Intent(context, LivePanelActivity::class.java).apply {
                putExtra("category_id", "null_c_id")
                putExtra("fromQuiz", fromQuiz)
                putExtra("should_open_pro_tests", shouldOpenProTests)
            }

            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun readIntentExtras() {
        if (IntentExtrasUtils.hasKey(intent, "category_name")) {
            categoryName = intent.getStringExtra("category_name")
        }
        if (IntentExtrasUtils.hasKey(intent, "fromQuiz")) {
            fromQuiz = intent.getBooleanExtra("fromQuiz", false)
        }
    }

    /**
     * readIntentExtras must come before initToolbar, because the toolbar title depends on
     * categoryName.
     */
    private fun init() {
        readIntentExtras()
        initToolbar()
        initViewModel()
        initFragment()
    }

    private fun initFragment() {

        val bundle = intent.extras

        // Without any extras, no fragment is added and fragment stays null, so the purchase
        // callback has nothing to refresh. Every companion launcher puts at least category_id, so
        // starting through them yields a bundle.
        bundle?.let {

            val manager = supportFragmentManager
            fragment = LivePanelFragment.newInstance(it)

            fragment?.let {
                // Committing now keeps the fragment attached before init returns, and allowing
                // state loss avoids an exception if the state was already saved.
                manager.beginTransaction().replace(R.id.fragment_container_fl, it).commitNowAllowingStateLoss()
            }
        }

    }

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)

        if (categoryName.isNullOrEmpty() || categoryName == "") {

            val title = getString(com.dornerio.tbapp.resource_module.R.string.live_panel)
            val subtitle = ""
            ToolbarUtils.setupToolbar(toolbar, title, subtitle)
                .setOnClickListener { onBackPressed() }
        } else {
            ToolbarUtils.setupToolbar(
                toolbar,
                categoryName!!,
                ""
            ).setOnClickListener { onBackPressed() }
        }
        setSupportActionBar(toolbar)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LivePanelSectionsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_live_test)
        init()
    }

    /**
     * The fragment is refreshed before the post-enrollment screen opens, and the arguments passed
     * to that screen are fixed values.
     */
    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()

        fragment?.refreshLiveTestFragment()
        PostEnrollmentInfoActivity.start(
            this, "", "", "", 3, "", false, "", false, false, true
        )
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val launcher = openAllPaymentIntentContract
        val source = AnalyticsTracker.getCurrentScreenName()
        // For a screen name "Live {courseName}" and a title "Bank Exam", the screen becomes "Live
        // Bank Exam"; a name without the placeholder is left unchanged.
        val changedScreen = source.replace("{courseName}", purchaseModel.title)
        purchaseModel.screen = changedScreen
        launcher.launch(purchaseModel)
    }

}
