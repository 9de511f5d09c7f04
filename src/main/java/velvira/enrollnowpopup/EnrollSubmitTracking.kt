package velvira.enrollnowpopup

import android.content.Context
import app.analytics.AttributeBagFive
import app.analytics.events.CustomFormActionEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo

/**
 * Reports a submitted enrol-now form: the course, the answers chosen (joined with "~") and the
 * form's name.
 */
fun Context.trackEnrollSubmit(
    productId: String?,
    productName: String?,
    answers: List<String>,
    enrollNowInfo: EnrollNowInfo
) {
    val attributes = AttributeBagFive().apply {
        slotA = AnalyticsTracker.getCurrentScreenName()
        slotB = productId.orEmpty()
        slotC = productName.orEmpty()
        slotD = answers.joinToString("~")
        slotE = enrollNowInfo.formName.orEmpty()
    }
    AnalyticsTracker.track(CustomFormActionEvent(attributes), this)
}
