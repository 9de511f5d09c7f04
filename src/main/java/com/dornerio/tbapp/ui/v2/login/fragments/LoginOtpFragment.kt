/*
 * Shows the code entry step of login for the account named in the base class's
 * loginDetailsResponse. Submitting a non-empty code calls getUserLoggedInWithOtp, and the two
 * resend links ask for a new code by SMS or by a call. This fragment handles only errors from
 * those resend requests, showing the throwable's message or a generic server error as a toast.
 */
package com.dornerio.tbapp.ui.v2.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.ConsumingEventObserver
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.v2.login.fragments.BaseLoginVerificationFragment
import ui.binding.OtpBindingBase
import com.dornerio.tbapp.resource_module.R as ResourceR

/** Login step for an account that signs in with a one-time code sent to its number; the token and profile results are handled by the base. */
class LoginOtpFragment : BaseLoginVerificationFragment() {

    private lateinit var binding: OtpBindingBase

    /**
     * Read on each access from the base's login details; it is empty when the details or the
     * identifier are missing.
     */
    private val emailOrNumber: String
        get() = loginDetailsResponse?.loginDetails?.emailOrNumber.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUserInfo(binding.includeUserInfo)
        binding.otpHintText.text = getString(ResourceR.string.verify_mobile_otp_hint)
        binding.loginButton.setOnClickListener { verify() }
        binding.requestOtpText.setOnClickListener { requestOtp("sms") }
        binding.requestCallOtpText.setOnClickListener { requestOtp("call") }
        // Loading and success results of a resend are ignored here, and only an error produces
        // feedback.
        viewModel.otpRequestResult.observe(viewLifecycleOwner, ConsumingEventObserver { result ->
            if (result is RequestResult.Error) {
                ToastUtils.showToast(requireContext(), result.throwable.message ?: getString(ResourceR.string.server_error_occurred))
            }
        })
    }

    private fun requestOtp(via: String) {
        // Nothing is requested while the identifier is empty, so the resend links do nothing
        // before login details exist.
        if (emailOrNumber.isNotEmpty()) viewModel.requestOTP(emailOrNumber, via, "OnBoardingLogin")
    }

    private fun verify() {
        val otp = binding.otpEditText.text?.toString().orEmpty()
        // Only an empty code is rejected here, shown with the incorrect-code text; a wrong code is
        // left to the server.
        if (otp.isEmpty()) {
            binding.otpErrorText.text = getString(ResourceR.string.verify_mobile_incorrect_otp)
            binding.otpErrorText.visibility = View.VISIBLE
            return
        }
        binding.otpErrorText.visibility = View.GONE
        viewModel.getUserLoggedInWithOtp(emailOrNumber, otp)
    }

    companion object {
        fun newInstance() = LoginOtpFragment()
    }
}
