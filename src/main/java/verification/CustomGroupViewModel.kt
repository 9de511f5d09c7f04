/*
 * A contract between the mobile verification dialog and the object that drives it. The dialog sets
 * its starting step, then calls show. It forwards typed numbers and OTPs, button taps, timer ticks
 * and dismissal, and it reads display values such as the phone number, the OTP channel name and
 * whether the banner should stay.
 */
package verification

import android.text.TextWatcher

/** The mobile verification presenter as its dialog drives it. */
interface CustomGroupViewModel {
    fun setOtpStep(otpStep: Boolean)
    fun setNumberStep(numberStep: Boolean)
    fun showOtpStep()
    fun showNumberStep()
    fun show()
    fun resume()
    fun stop()
    fun submitPhoneNumber(phone: String)
    fun bindPhoneNumber(phone: String, isOtpStep: Boolean)
    fun getOtpService(): String
    fun getOtpSentMessageRes(): Int
    fun getPhoneNumber(): String
    fun onOtpScreenShown(noTimerRunning: Boolean)
    fun verifyOtp(typedOtp: String, smsOtp: String)
    fun updateActionState(busy: Boolean, actionsEnabled: Boolean, keepPin: Boolean)
    fun setOtpControls(resend: Boolean, call: Boolean, progress: Boolean, keepPin: Boolean, subtitleClickable: Boolean)
    fun resendOtp()
    fun requestCallOtp()
    fun changeNumber()
    fun createLengthWatcher(length: Int): TextWatcher
    fun onTimerTick(millisUntilFinished: Long)
    fun onTimerFinished(isShowing: Boolean)
    fun onDismissed()
    fun shouldShowBanner(): Boolean
}
