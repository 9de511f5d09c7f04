package app.referral.util

import android.util.Log

/** Debug log of the referral and post-enrollment screens. */
object ReferralLogger {
    private const val TAG = "Referral"

    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }
}
