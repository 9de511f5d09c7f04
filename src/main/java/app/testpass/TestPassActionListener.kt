package app.testpass

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/**
 * Receives the actions of a test-pass notice row. The notice's "renew pass" button reports the
 * notice as the main pass notice, its "add more days" button as the test-pass notice; screens
 * override the one they act on.
 */
interface TestPassActionListener {

    fun onRenewPassClicked(testPassNoticeItem: TestPassNoticeItem) {
        onGlobalPassNoticeClicked(testPassNoticeItem)
    }

    fun onAddMoreDaysClicked(testPassNoticeItem: TestPassNoticeItem) {
        onTestPassNoticeClicked(testPassNoticeItem)
    }

    fun onGlobalPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {}

    fun onTestPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {}
}
