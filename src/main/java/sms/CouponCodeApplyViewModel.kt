package sms

import callbacks.SmsCallback

/**
 * Receives the one-time password read from an SMS by the SMS Retriever, or that none arrived in
 * time. The SMS text is reduced to its first 4 to 8 digit code.
 */
interface CouponCodeApplyViewModel : SmsCallback {
    fun onOtpReceived(otpCode: String)

    fun onOtpFetchFailed()

    override fun onSmsReceived(message: String) {
        val code = Regex("\\b(\\d{4,8})\\b").find(message)?.groupValues?.get(1)
        if (code != null) onOtpReceived(code) else onOtpFetchFailed()
    }

    override fun onTimeout() = onOtpFetchFailed()
}
