/*
 * Attributes for a test-retry event, where attemptNo stays -1 until it is assigned.
 */
package app.analytics

data class ReattemptTestClickedEventAttributes(
    var testName: String = "",
    var testID: String = "",
    var attemptNo: Int = -1,
    var screen: String = "",
    var type: String = "",
    var userType: String = ""
)
