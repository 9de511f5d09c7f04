/*
 * A presenter behind the verification dialog. It holds the current step, the phone number and
 * whether the last OTP was requested by call, and turns dialog events into calls on the
 * BaseRepository view and requests through DarkThemeKt. show picks its step from flags the dialog
 * set earlier, so setOtpStep or setNumberStep must come first. A successful OTP request moves to
 * the OTP step and stores the number. A successful check marks it verified, cancels the timer and
 * closes. Failures only toast or show an error and keep the current step.
 */
package verification

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.goal.state.AppPrefs
import com.dornerio.tbapp.resource_module.R

/**
 * Drives the mobile verification dialog: the number step (a 10-digit number), then the OTP step
 * (a 6-digit code sent by SMS or call) with a 30 second wait before it can be sent again. A
 * verified number is saved in AppPrefs and closes the dialog.
 */
class DeeplinkPaymentViewModel(
    private val context: Context,
    private val params: VerificationParams,
    private val interactor: DarkThemeKt,
    private val view: BaseRepository
) : CustomGroupViewModel {

    private var otpStep = false
    private var numberStep = false
    /**
     * Starts from the prefilled number, or from an empty string, which makes the number step show
     * the plain prompt.
     */
    private var phoneNumber: String = params.prefillNumber.orEmpty()
    private var otpViaCall = false
    private var verified = false

    /**
     * Sent as src on every OTP request, and a null sessionId sends an empty string.
     */
    private val source: String get() = params.sessionId.orEmpty()

    override fun setOtpStep(otpStep: Boolean) {
        this.otpStep = otpStep
    }

    override fun setNumberStep(numberStep: Boolean) {
        this.numberStep = numberStep
    }

    override fun show() {
        view.setupInputs()
        if (otpStep) showOtpStep() else showNumberStep()
    }

    override fun showNumberStep() {
        view.hideFreePass()
        // Submit is enabled only at exactly 10 characters. For example, a prefilled 9-digit number
        // leaves it disabled.
        view.setSubmitEnabled(phoneNumber.length == PHONE_LENGTH)
        if (phoneNumber.isEmpty()) {
            view.promptNumber(R.string.verify_mobile_title, R.string.verify_mobile_subtitle)
        } else {
            view.showNumberInput(phoneNumber, R.string.verify_mobile_title, R.string.verify_mobile_subtitle)
        }
    }

    override fun showOtpStep() {
        view.showFreePass()
        view.showOtpInput(phoneNumber)
    }

    override fun resume() {}

    override fun stop() {}

    override fun submitPhoneNumber(phone: String) {
        // Rejects anything other than exactly ten digits before any request is made. For example,
        // "98765 4321" fails on the space.
        if (phone.length != PHONE_LENGTH || !phone.all { it.isDigit() }) {
            view.showToast(R.string.verify_mobile_incorrect_phone)
            return
        }
        phoneNumber = phone
        // A fresh submit always asks for SMS, so getOtpService reports SMS until a call is
        // requested.
        otpViaCall = false
        view.setBusy(true)
        // Busy is cleared in the callback whatever the outcome, and the step changes only on
        // success.
        interactor.requestOtp(phone, false, source) { success, _ ->
            view.setBusy(false)
            if (success) {
                numberStep = false
                otpStep = true
                AppPrefs.setMobile(phone)
                showOtpStep()
            } else {
                view.showToast(R.string.verify_mobile_otp_request_failed)
            }
        }
    }

    override fun bindPhoneNumber(phone: String, isOtpStep: Boolean) {
        // An empty value keeps the stored number, so clearing the field does not wipe phoneNumber,
        // although submit still disables for the empty text.
        if (phone.isNotEmpty()) phoneNumber = phone
        if (!isOtpStep) view.setSubmitEnabled(phone.length == PHONE_LENGTH)
    }

    override fun getOtpService(): String =
        context.getString(if (otpViaCall) R.string.verify_mobile_otp_service_call else R.string.verify_mobile_otp_service_sms)

    override fun getOtpSentMessageRes(): Int = R.string.verify_mobile_otp_sent

    override fun getPhoneNumber(): String = phoneNumber

    override fun onOtpScreenShown(noTimerRunning: Boolean) {
        // Starts the wait only when no countdown is running, so showing the OTP screen again does
        // not restart it.
        if (noTimerRunning) view.startTimer(WAIT_SECONDS)
    }

    override fun verifyOtp(typedOtp: String, smsOtp: String) {
        // Empty strings become null. When both are null the error shows without any request;
        // otherwise DarkThemeKt sends the typed code in preference to the template.
        val otp = typedOtp.ifEmpty { null }
        val template = smsOtp.ifEmpty { null }
        if (otp == null && template == null) {
            view.showOtpError(context.getString(R.string.verify_mobile_incorrect_otp))
            return
        }
        view.setBusy(true)
        interactor.verifyOtp(phoneNumber, otp, template, source) { success, message ->
            view.setBusy(false)
            if (success) {
                verified = true
                AppPrefs.setMobileVerified(phoneNumber)
                AppPrefs.setMobileVerificationRequired(false)
                view.cancelTimer()
                view.showToast(R.string.verify_mobile_verified)
                view.close()
            } else {
                // Shows the server's message when there is one, and the generic wrong-OTP text
                // otherwise.
                view.showOtpError(message ?: context.getString(R.string.verify_mobile_incorrect_otp))
            }
        }
    }

    override fun updateActionState(busy: Boolean, actionsEnabled: Boolean, keepPin: Boolean) {
        // Resend and call both follow actionsEnabled, progress follows busy, and the subtitle is
        // clickable only while idle. For example, busy=true gives progress on and the subtitle
        // off.
        view.updateOtpControls(actionsEnabled, actionsEnabled, busy, keepPin, !busy)
    }

    override fun setOtpControls(resend: Boolean, call: Boolean, progress: Boolean, keepPin: Boolean, subtitleClickable: Boolean) {
        view.updateOtpControls(resend, call, progress, keepPin, subtitleClickable)
    }

    override fun resendOtp() = sendOtpAgain(onCall = false)

    override fun requestCallOtp() = sendOtpAgain(onCall = true)

    private fun sendOtpAgain(onCall: Boolean) {
        otpViaCall = onCall
        // No busy state is shown here. On success both resend controls are disabled until the wait
        // ends; on failure they are enabled again.
        interactor.requestOtp(phoneNumber, onCall, source) { success, _ ->
            if (success) {
                view.updateOtpControls(false, false, false, true, true)
                // Cancelling first makes the countdown restart from the full wait even if one was
                // still running.
                view.cancelTimer()
                view.startTimer(WAIT_SECONDS)
            } else {
                view.showToast(R.string.verify_mobile_otp_request_failed)
                view.updateOtpControls(true, true, false, true, true)
            }
        }
    }

    override fun changeNumber() {
        // Leaves the otpStep and numberStep flags as they are and only switches the view back to
        // the number step.
        view.cancelTimer()
        showNumberStep()
    }

    override fun createLengthWatcher(length: Int): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as length 0, which disables submit.
            view.setSubmitEnabled((s?.length ?: 0) == length)
        }
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Integer division rounds down. For example, 29500 ms left shows "29".
        view.showWaitingTimer((millisUntilFinished / 1000).toString())
    }

    override fun onTimerFinished(isShowing: Boolean) {
        view.cancelTimer()
        // The resend hint is shown only if the dialog is still showing.
        if (isShowing) {
            view.showOtpStatus(R.string.verify_mobile_otp_status_resend)
        }
    }

    override fun onDismissed() {
        view.cancelTimer()
    }

    /** The verification banner stays while the number is not verified. */
    override fun shouldShowBanner(): Boolean = !verified && !AppPrefs.isMobileVerified()

    private companion object {
        const val PHONE_LENGTH = 10
        const val WAIT_SECONDS = 30L
    }
}
