/*
 * Runs the OTP exchange for a mobile number given as a fragment argument, through requests on the
 * activity-scoped EditProfileViewModel whose LiveData results it observes. Two flags, awaitingOtp
 * and awaitingConfirmation, are set just before each request and cleared on its Success or Error,
 * so values of those shared LiveData that this dialog did not ask for are ignored. The flags
 * survive recreation through the saved state. onViewCreated restores them before observing, and
 * only a fresh start sends the first OTP request by itself.
 */
package com.dornerio.tbapp.userprofile.edit.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Verifies a new mobile number of the edit-profile screen: sends an OTP to it by SMS, checks the
 * OTP the student enters, then records the number as verified, which the screen reports through
 * the shared view model's mobile verification result.
 */
class VerifyMoblieNumberDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_MOBILE = "mobile"
        private const val SCREEN_NAME = "Edit Profile"
        private const val APP_TYPE = "tb"
        private const val STATE_AWAITING_OTP = "awaiting_otp"
        private const val STATE_AWAITING_CONFIRMATION = "awaiting_confirmation"

        /**
         * The number travels in the arguments so it survives recreation of the dialog.
         */
        fun newInstance(mobile: String): VerifyMoblieNumberDialog {
            return VerifyMoblieNumberDialog().apply {
                arguments = Bundle().apply { putString(ARG_MOBILE, mobile) }
            }
        }
    }

    private lateinit var sharedEditProfileViewModel: EditProfileViewModel
    private lateinit var otpEdit: EditText
    private lateinit var progressBar: ProgressBar

    // The results live in the activity's view model; only those of this dialog's own requests
    // are acted on.
    private var awaitingOtp = false
    private var awaitingConfirmation = false

    /**
     * Gives an empty string when the argument is missing.
     */
    private val mobile: String
        get() = arguments?.getString(ARG_MOBILE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.p1_verify_mobile_number_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity() shares the instance with the edit-profile screen, which is
        // how onMobileVerified's values reach it.
        sharedEditProfileViewModel = ViewModelProvider(requireActivity())[EditProfileViewModel::class.java]
        otpEdit = view.findViewById(R.id.otp_edit)
        progressBar = view.findViewById(R.id.progress_bar)
        view.findViewById<TextView>(R.id.number_text).text =
            getString(R.string.verify_mobile_country_code) + " " + mobile
        view.findViewById<Button>(R.id.resend_button).setOnClickListener { requestOtp() }
        view.findViewById<Button>(R.id.verify_button).setOnClickListener { confirmOtp() }
        // The flags must be restored before observeResults, because LiveData delivers its current
        // value on observe. With a flag true, a result pending from before recreation is still
        // handled, and with it false a stale value is skipped.
        if (savedInstanceState != null) {
            awaitingOtp = savedInstanceState.getBoolean(STATE_AWAITING_OTP)
            awaitingConfirmation = savedInstanceState.getBoolean(STATE_AWAITING_CONFIRMATION)
        }
        observeResults()
        // Only on first creation. After recreation the restored flags already track any request in
        // flight, so no second OTP is sent.
        if (savedInstanceState == null) {
            requestOtp()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_AWAITING_OTP, awaitingOtp)
        outState.putBoolean(STATE_AWAITING_CONFIRMATION, awaitingConfirmation)
    }

    private fun requestOtp() {
        // Also serves the resend button: each tap sends a new request with the same arguments and
        // reopens the wait.
        awaitingOtp = true
        sharedEditProfileViewModel.getOTPEditNumber(mobile, false.toString(), APP_TYPE, SCREEN_NAME)
    }

    private fun confirmOtp() {
        val otp = otpEdit.text.toString().trim()
        // The text is trimmed first, so an entry of only spaces counts as empty and gets the
        // incorrect-OTP error with no request.
        if (otp.isEmpty()) {
            otpEdit.error = getString(R.string.verify_mobile_incorrect_otp)
            return
        }
        // Set before the call so the observer already accepts a value the view model may post
        // synchronously during it.
        awaitingConfirmation = true
        sharedEditProfileViewModel.confirmOTPEditNumber(otp, "", mobile, SCREEN_NAME)
    }

    private fun observeResults() {
        sharedEditProfileViewModel.otpRequestResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingOtp) return@observe
            // The bar is visible only for Loading. Success, Error and any other state hide it.
            progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is RequestResult.Success -> {
                    awaitingOtp = false
                    val data = result.data as? OtpSentData
                    // Only an explicit false shows the toast. With a null body, data?.success is
                    // null, null == false is false, and the OTP is treated as sent.
                    if (data?.success == false) {
                        ToastUtils.show(context, data.message ?: getString(R.string.verify_mobile_otp_request_failed))
                    }
                }
                is RequestResult.Error -> {
                    awaitingOtp = false
                    // Clearing the flag on Error as on Success means later values of this LiveData
                    // are ignored until the next request.
                    ToastUtils.show(context, NetworkUtils.getNetworkErrorMessage(context, result.throwable))
                }
                else -> {
                }
            }
        }
        sharedEditProfileViewModel.otpConfirmResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingConfirmation) return@observe
            progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is RequestResult.Success -> {
                    awaitingConfirmation = false
                    val data = result.data as? ConfirmOtpSuccessData
                    // Only an explicit true counts as verified. Null data or a null success falls
                    // to the else branch and shows the server message, or the incorrect-OTP text,
                    // on the field.
                    if (data?.success == true) {
                        onMobileVerified()
                    } else {
                        otpEdit.error = data?.message ?: getString(R.string.verify_mobile_incorrect_otp)
                    }
                }
                is RequestResult.Error -> {
                    awaitingConfirmation = false
                    ToastUtils.show(context, NetworkUtils.getNetworkErrorMessage(context, result.throwable))
                }
                else -> {
                }
            }
        }
    }

    private fun onMobileVerified() {
        // Set before updateMobileVerificationNumber and dismiss, so observers of the shared view
        // model get the number even though the dialog closes right after.
        sharedEditProfileViewModel.verifiedMobile.value = mobile
        sharedEditProfileViewModel.updateMobileVerificationNumber(mobile)
        dismiss()
    }
}
