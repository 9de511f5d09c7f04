/*
 * Shows a list of attempted tests or quizzes by hosting a JallaRixFragment, and everything it
 * shows is set by intent extras that the companion launchers put in. onCreate reads the extras,
 * builds the toolbar and then adds the fragment, passing it the full extras bundle. Most
 * TestScreenView callbacks do nothing here. The activity's own work is lifecycle wiring: it
 * registers with EventBus from onStart to onStop, stops and disposes the presenter, forwards
 * payment success to the fragment, and tags purchases with the current analytics screen.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import testdata.TestAttemptData
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import dialogs.LoadingDialog
import de.greenrobot.event.EventBus as EventDispatcher
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import app.extensions.FragmentNavigator
import app.shared.ResultCallback
import testlist.JallaRixPresenter
import testlist.TestScreenEvents as TargetEvents
import testlist.TestAnalyticsTracker
import testlist.TestDataSource
import testlist.TestDataSourceImpl
import testlist.TestScreenView

class AttemptedTestActivity : BasePaymentActivity(), TestScreenView {

    /**
     * The presenter is built lazily on first access. Because onStop calls presenter.stop(), it is
     * created no later than the first stop, even if nothing else used it.
     */
    val presenter: JallaRixPresenter by lazy {
        JallaRixPresenter(this, TestDataSourceImpl(this, ""), TestAnalyticsTracker(this))
    }
    private var fragment: JallaRixFragment? = null
    private var examScreen: String = ""
    private var isExamScreen = false

    private fun readIntentExtras() {
        // If the intent or the extra is missing, the defaults are false and an empty name, so the
        // toolbar then shows no exam name.
        isExamScreen = intent?.getBooleanExtra("isExamScreen", false) ?: false
        examScreen = intent?.getStringExtra("examScreen") ?: ""
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // This needs non-null extras or it crashes. A bundle without "isQuiz" reads as false, so
        // the title becomes attempted tests.
        val toolbarTitle = if (intent!!.extras!!.getBoolean("isQuiz")) {
            getString(com.dornerio.tbapp.resource_module.R.string.attempted_quizzes)
        } else {
            getString(com.dornerio.tbapp.resource_module.R.string.attempted_tests)
        }
        // The exam name is shown only for exam launches. startForGoal stores goalName but sets
        // isExamScreen to false, so the goal name never reaches the toolbar. For example,
        // startForExam(ctx, true, "t1", "SSC") gives the title attempted quizzes with "SSC" as the
        // exam name.
        val examName = if (isExamScreen) {
            examScreen
        } else {
            ""
        }
        // Clicking the view returned by setupToolbar runs the same back navigation as the system
        // back button.
        ToolbarUtils.setupToolbar(toolbar, toolbarTitle, examName).setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attempted_tests)
        readIntentExtras()
        initToolbar()
        // The whole extras bundle is handed over, so goalId, targetId, isSuper and isQuiz reach
        // the fragment unchanged.
        fragment = JallaRixFragment.newInstance(intent.extras!!)
        FragmentNavigator.add(
            this,
            R.id.fragment_container_fl,
            fragment!!
        )
    }

    override fun getAdapter(): LoadingDialog {
        return LoadingDialog(this)
    }

    override fun setLoadingVisible(isVisible: Boolean) {}

    override fun showContent() {}

    override fun hideContent() {}

    override fun showError2(errorMessage: String) {}

    override fun showError(error: String) {}

    override fun refreshTests() {}

    override fun showToast(message: String) {}

    override fun showMessage(message: String) {}

    override fun showEmptyState() {}

    override fun showTestList(
        tests: LinkedHashMap<String, ArrayList<ProductBundle>?>,
        catalogs: HashMap<String, TestSpecificExam>,
        dataSource: TestDataSource
    ) {
    }

    override fun showBundleTests(
        bundle: ProductBundle,
        attemptsData: TestAttemptData?
    ) {
    }

    override fun showTestDetails(
        number: MyTests.ApplicationNumberInfo,
        goalId: String,
        isSuper: Boolean,
        tests: MyTests,
        attemptsData: TestAttemptData?,
        parent: Test?
    ) {
    }

    override fun showConfirmation(
        title: String?,
        isSectional: Boolean,
        confirmMessage: String?,
        startButtonText: String?,
        test: Test
    ) {
    }

    override fun openTest(test: Test) {}

    override fun showSection(name: String) {}

    override fun handleResult(result: ResultCallback<Boolean, Any>) {}

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregister in onStop, so the activity receives events
        // only while it is started.
        EventDispatcher.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        EventDispatcher.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy so its cleanup runs while the activity
        // is still being torn down.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onPaymentSuccess(razorPayId: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(razorPayId, paymentData)
        // Base handling runs first, then the fragment is told. The safe call skips this if the
        // fragment was never created.
        fragment?.onPaymentSuccess(razorPayId, paymentData)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val launch = openAllPaymentIntentContract
        // The screen is stamped just before launch, so the purchase carries whichever screen is
        // current at that moment.
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName()
        launch.launch(purchaseModel)
    }

    override fun setPresenter(presenter: TargetEvents) {}

    override fun onReceive(event: TargetEvents) {}

    companion object {
        fun start(ctx: Context, bundle: Bundle) {
            val intent = Intent(ctx, AttemptedTestActivity::class.java)
            // The caller's bundle is copied into the intent as its extras.
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }

        fun startForGoal(ctx: Context, goalId: String, goalName: String) {
            val bundle = Bundle()
            // Goal launches always mean tests, not quizzes, mark isSuper as true, and carry goalId
            // but no targetId.
            bundle.putBoolean("isQuiz", false)
            bundle.putBoolean("isExamScreen", false)
            bundle.putBoolean("isSuper", true)
            bundle.putString("examScreen", goalName)
            bundle.putString("goalId", goalId)
            start(ctx, bundle)
        }

        fun startForExam(
            ctx: Context,
            isQuiz: Boolean,
            targetId: String,
            examName: String
        ) {
            val bundle = Bundle()
            // Exam launches carry targetId and show examName in the toolbar, but set neither
            // goalId nor isSuper.
            bundle.putBoolean("isQuiz", isQuiz)
            bundle.putBoolean("isExamScreen", true)
            bundle.putString("examScreen", examName)
            bundle.putString("targetId", targetId)
            start(ctx, bundle)
        }
    }
}
