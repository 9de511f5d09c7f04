package verification

import android.content.Context

/**
 * Where a mobile verification was started: the screen (sent as the source of the OTP requests),
 * and the number to put in the number field, when there is one.
 */
class VerificationParams(val sessionId: String?, val context: Context, val prefillNumber: String?)
