package verification

/**
 * What the mobile verification presenter asks of its dialog: the number step, the OTP step with
 * its countdown and controls, busy and error states, and closing.
 */
interface BaseRepository {
    fun promptNumber(title: Int, subtitle: Int)
    fun showNumberInput(phone: String, title: Int, subtitle: Int)
    fun setBusy(isBussy: Boolean)
    fun showToast(message: Int)
    fun setViewVisibility(viewId: Int, visibility: Int)
    fun hideFreePass()
    fun showFreePass()
    fun showOtpInput(phone: String)
    fun showWaitingTimer(remainingSeconds: String)
    fun showOtpError(message: String)
    fun showOtpStatus(status: Int)
    fun setSubmitEnabled(flag: Boolean)

    /** Resend and call enabled, progress shown, PIN kept (false clears it), subtitle clickable. */
    fun updateOtpControls(b: Boolean, c: Boolean, d: Boolean, e: Boolean, f: Boolean)
    fun setupInputs()

    /** Starts a countdown of [millis] seconds (ticking every second). */
    fun startTimer(millis: Long)
    fun cancelTimer()
    fun close()
    fun dismiss()
}
