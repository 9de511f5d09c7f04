/*
 * Holds the quiz started values in mutable fields that default to empty text or false, so the
 * screens can set each one as they learn it. toPurchaseDetails then hands every value to a new
 * PurchaseDetails. The receiving field names do not match these names, so the assignments in that
 * method are where to look to see which value ends up where. For example, testName becomes
 * trackingCode and groupTagId becomes appName. A change on either side needs the matching line
 * there changed too.
 */
package attributes

import app.analytics.PurchaseDetails
import com.dornerio.tbapp.libs.DateUtil

/** Values of the quiz started event, filled in by the test attempt screens. */
data class QuizStartedAttributes(
    var testName: String = "",
    var title: String = "",
    var testType: String = "",
    var testId: String = "",
    var externalId: String = "",
    var eventTag: String = "",
    var courseTitle: String = "",
    var language: String = "",
    var label: String = "",
    var examName: String = "",
    var examTitle: String? = null,
    var servesOn: String = "",
    var targetTitles: String = "",
    var targetIds: String = "",
    var targetGroupTitles: String = "",
    var targetGroupIds: String = "",
    var superGroupTitles: String = "",
    var superGroupIds: String = "",
    var isLive: Boolean = false,
    var sourceScreen: String = "",
    var fromLiveTestBanner: Boolean = false,
    var groupTag: String = "",
    var groupTagId: String = ""
) {
    /** These values under the names QuizStartedEvent reads them by. */
    fun toPurchaseDetails(): PurchaseDetails = PurchaseDetails().also {
        it.trackingCode = testName
        it.currency = title
        it.productSku = testType
        it.region = testId
        it.orderId = externalId
        it.price = eventTag
        it.deviceId = courseTitle
        it.language = language
        it.paymentMethod = language
        it.channel = label
        it.accountId = examName
        // examTitle is the one nullable text field and defaults to null, so sessionId is null
        // unless a screen set it.
        it.sessionId = examTitle
        // servesOn is the only value that is not passed over as it stands. It goes through
        // DateUtil.parseServerTime first, and createdAt takes the result.
        it.createdAt = DateUtil.parseServerTime(servesOn)
        it.discountCode = targetTitles
        it.brand = targetIds
        it.model = targetGroupTitles
        it.osVersion = targetGroupIds
        it.appVersion = superGroupTitles
        it.timeZone = superGroupIds
        it.isSubscribed = isLive
        it.customerName = sourceScreen
        it.isGuest = fromLiveTestBanner
        it.platform = groupTag
        it.appName = groupTagId
    }
}
