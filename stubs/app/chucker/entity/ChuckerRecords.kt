// Stand-in for Chucker (an HTTP inspector for debug builds), which is not served here: the rows its
// record store keeps besides the HTTP transaction itself, under the app's shortened names.
package app.chucker.entity

/** One recorded error: where it was reported (tag), when, its class, message and stack trace. */
data class FeedbackRecord(
    var id: Long? = 0,
    var tag: String? = null,
    var date: Long? = null,
    var clazz: String? = null,
    var message: String? = null,
    var content: String? = null,
)

/** A recorded error as the error list shows it, without its stack trace. */
data class ErrorSummary(
    val id: Long? = 0,
    val tag: String? = null,
    val date: Long? = null,
    val clazz: String? = null,
    val message: String? = null,
)

/** An HTTP transaction as the transaction list shows it, without headers and bodies. */
data class TransactionSummary(
    val id: Long = 0,
    val requestDate: Long? = null,
    val tookMs: Long? = null,
    val protocol: String? = null,
    val method: String? = null,
    val host: String? = null,
    val path: String? = null,
    val scheme: String? = null,
    val responseCode: Int? = null,
    val requestPayloadSize: Long? = null,
    val responsePayloadSize: Long? = null,
    val error: String? = null,
)
