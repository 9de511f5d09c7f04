/*
 * Acts as the TestScreenView that TestFragment hands to its JallaRixPresenter, and keeps a
 * reference to that fragment so view calls can reach its host activity. getAdapter builds a
 * LoadingDialog on that activity. The presenter receives this object as its view, while the
 * fragment draws the list from its own view model.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.testTab

import testlist.TestDataSource
import testlist.TestScreenEvents
import testlist.TestScreenView
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import dialogs.LoadingDialog
import app.shared.ResultCallback
import testdata.TestAttemptData

/**
 * The fragment reference is the only field, which ties this object's lifetime to the fragment that
 * created it.
 */
class TestActionListener(private val testFragment: TestFragment) : TestScreenView {

    override fun showContent() {
        //not implemented
    }

    override fun setPresenter(events: TestScreenEvents) {
        //not implemented
    }

    override fun showBundleTests(bundle: ProductBundle, attemptData: TestAttemptData) {
        //not implemented
    }

    override fun hideContent() {
        //not implemented
    }

    override fun refreshTests() {
        //not implemented
    }

    /**
     * Each call builds a new dialog, so a caller that shows one and later dismisses it must keep
     * that same instance. requireActivity throws IllegalStateException when the fragment is not
     * attached, so this must only be called while it is.
     */
    override fun getAdapter(): LoadingDialog {
        return LoadingDialog(testFragment.requireActivity())
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        //not implemented
    }

    override fun showError2(message: String) {
        //not implemented
    }

    override fun showError(error: String) {
        //not implemented
    }

    override fun showConfirmation(
        confirmTitle: String,
        showConfirmReattempt: Boolean,
        buttonText: String,
        description: String,
        event: Test
    ) {
        //not implemented
    }

    override fun showSection(title: String) {
        //not implemented
    }

    override fun showToast(message: String) {
        //not implemented
    }

    override fun showEmptyState() {
        //not implemented
    }

    override fun openTest(test: Test) {
        //not implemented
    }

    override fun showTestList(
        historyResults: LinkedHashMap<String, ArrayList<ProductBundle>>,
        numberInfoMap: HashMap<String, TestSpecificExam>,
        dataSource: TestDataSource
    ) {
        //not implemented
    }

    override fun showMessage(message: String) {
        //not implemented
    }

    override fun showTestDetails(
        numberInfo: MyTests.ApplicationNumberInfo,
        lastQuestionStatus: String,
        isLastQuestion: Boolean,
        currTest: MyTests,
        attemptsData: TestAttemptData,
        testArg: Test
    ) {
        //not implemented
    }

    override fun handleResult(response: ResultCallback<Boolean, Any>) {
        //not implemented
    }

}
