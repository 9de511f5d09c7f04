/*
 * Hosts IndividualYearWisePYPFragment for one source id, under a toolbar with a back icon. start
 * and startWithGoal put the id, a target name and a super flag in the intent. init reads them,
 * asks the view model for a title when not in super mode, observes that title, builds the toolbar
 * and places the fragment. The screen-view event is sent once, as soon as a non-empty target name
 * is known, either from the intent or from the first non-empty title the view model emits. Payment
 * screens are launched with the current analytics screen name attached.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.analytics.events.ScreenViewEvent
import app.extensions.mirror
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.test.R
import viewmodel.factory.TypedViewModelFactory

class IndividualYearWisePaperActivity : BasePaymentActivity() {

    companion object {
        /**
         * sourceId is stored under the fragment's target id key and isSuper under its
         * from-exam-screen key, which are the keys readIntentExtras looks for.
         */
        fun start(context: Context, sourceId: String?, targetName: String?, isSuper: Boolean = false) {
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
            val bundle = Bundle().apply {
                putString(IndividualYearWisePYPFragment.getTargetIdKey(), sourceId)
                putString("TargetName", targetName)
                putBoolean(IndividualYearWisePYPFragment.getFromExamScreenKey(), isSuper)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * The super flag is stored under fromExamScreenKey, the key readIntentExtras reads, as in
         * start.
         */
        fun startWithGoal(context: Context, sourceId: String?, targetName: String?, isSuper: Boolean, goalTitle:String?, goalId: String?){
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
            val bundle = Bundle().apply {
                putString(IndividualYearWisePYPFragment.getTargetIdKey(), sourceId)
                putString("TargetName", targetName)
                putString("GoalId", goalId)
                putString("GoalTitle", goalTitle)
                putBoolean(IndividualYearWisePYPFragment.getFromExamScreenKey(), isSuper)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    /**
     * Assigned in initFragment during onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var fragment: IndividualYearWisePYPFragment

    private var isSuper: Boolean = false

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The purchase model is changed in place so the payment flow receives the screen name
        // current at launch time.
        openAllPaymentIntentContract.launch(purchaseModel.apply { screen = AnalyticsTracker.getCurrentScreenName() })
    }

    /**
     * The view model is created lazily on first access, which happens in loadInitialData or
     * initViewModelObservers, with a repository built from this activity's resources.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        TypedViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(
                pypRepo = PreviousYearPaperRepo(resources)
            )
        }
    }

    private var sourceId: String = ""

    private var targetName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_individual_year_wise_paper)
        init()
    }

    /**
     * Order matters: extras must be read first, because loadInitialData depends on isSuper and
     * sourceId, and setupToolbar depends on targetName and isSuper.
     */
    private fun init() {
        readIntentExtras()
        loadInitialData()
        initViewModelObservers()
        setupToolbar()
        // For example, an intent name "SSC" sends the event here. A later title then finds
        // targetName non-empty and does not send it again.
        if(!targetName.isNullOrEmpty()){
            sendScreenEvent()
        }
        initFragment()
    }

    private fun initFragment() {
        val bundle = Bundle()
        bundle.putString(IndividualYearWisePYPFragment.getTargetIdKey(), sourceId)
        bundle.putString("TargetName", targetName)
        // Only the source id and target name reach the fragment, not the super flag. The replace
        // runs on every onCreate, including recreation.
        fragment = IndividualYearWisePYPFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    private fun initViewModelObservers() {
        // Each non-empty title updates the toolbar; the screen event is sent only if it was not
        // already sent with the name from the intent.
        viewModel.toolbarTitleLiveData.mirror().observe(this){
            if(!it.isNullOrEmpty()){
                val eventPending = targetName.isNullOrEmpty()
                targetName = it
                setupToolbar()
                if (eventPending) {
                    sendScreenEvent()
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbarActionBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The back icon returned by the toolbar helper routes to onBackPressed.
        createBackIcon(toolbarActionBar).setOnClickListener {
            onBackPressed()
        }
        // setupToolbar also runs on each title update, so the toolbar is installed again with the
        // new name each time.
        setSupportActionBar(toolbarActionBar)
    }

    /**
     * In super mode the title is a fixed string with the target name as subtitle. Otherwise the
     * name is appended to the title.
     */
    private fun createBackIcon(toolbarActionBar: Toolbar) =
        if (isSuper) ToolbarUtils.setupToolbarWithBack(
            toolbarActionBar,
            getString(com.dornerio.tbapp.resource_module.R.string.prev_papers),
            targetName
        ) else
            ToolbarUtils.setupToolbarWithBack(
                toolbarActionBar,
                resources.getString(com.dornerio.tbapp.resource_module.R.string.pyp_dash) + " " + targetName,
                ""
            )

    private fun readIntentExtras() {
        intent?.run {
            if (hasExtra(IndividualYearWisePYPFragment.getTargetIdKey())) {
                // A null extra falls back to the default empty string.
                sourceId = getStringExtra(IndividualYearWisePYPFragment.getTargetIdKey()) ?: ""
            }
            if (hasExtra("TargetName")) {
                targetName = getStringExtra("TargetName") ?: ""
            }
            if(this.hasExtra(IndividualYearWisePYPFragment.getFromExamScreenKey()))
                // isSuper keeps its default of false unless the key is present.
                isSuper = this.getBooleanExtra(IndividualYearWisePYPFragment.getFromExamScreenKey(), false)
        }
    }

    private fun loadInitialData() {
        // In super mode no title is requested, so the toolbar and the screen event rely only on
        // the name from the intent.
        if(!isSuper){
            viewModel.getToolbarTitle(sourceId)
        }
    }

    private fun sendScreenEvent() {
        // A null name sends nothing. Callers check for an empty name before calling, so only a
        // non-empty name is tracked.
        targetName?.let {
            AnalyticsTracker.track(ScreenViewEvent(it), this)
        }
    }
}
