/*
 * Mutable parameters for requesting a feedback form; all four fields start as empty strings.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep

@Keep
class FeedbackFormRequestParams {
    var docId: String = ""
    var collection : String = ""
    var type = ""
    var sessionId = ""
}
