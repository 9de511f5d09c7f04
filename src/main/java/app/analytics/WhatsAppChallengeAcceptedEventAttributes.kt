package app.analytics

import androidx.annotation.Keep

/** Values of the whats app challenge accepted event analytics event, filled in by the screens that report it. */
@Keep
data class WhatsAppChallengeAcceptedEventAttributes(
    @JvmField var entityName: String = "",
    @JvmField var entityId: String = "",
    @JvmField var testType: String = "",
    @JvmField var target: String = ""
) {
    fun setTestName(testName: String) {
        entityName = testName
    }

    fun setTestId(testId: String) {
        entityId = testId
    }

    fun setTestType(type: String) {
        testType = type
    }

    fun setTargetName(targetName: String) {
        target = targetName
    }
}
