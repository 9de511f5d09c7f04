/*
 * Runs the code check of sign-up through a SignUpViewModel shared with the activity. The entered
 * code goes to signUpUserWithOtp and its token result arrives through signUpOtpResult. When that
 * result is not a new sign-up, a profile request follows, and its result arrives through
 * userProfileResult. Each outcome reaches the rest of the flow by setting studentState. One
 * loading dialog spans both requests; it is dismissed on each success, on each error and in
 * onStop.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.ConsumingEventObserver
import app.common.Event2
import app.goal.state.AppPrefs
import app.signup.viewmodel.SignUpViewModel
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import dialogs.LoadingDialog
import ui.binding.OtpBindingBase
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * Sign-up step that checks the code sent to the number entered before. A new account goes on to
 * the personal details step; an existing one is signed in with its profile.
 */
class SignUpOtpFragment : Fragment() {

    private lateinit var binding: OtpBindingBase
    /**
     * Lazy, so the dialog is built with the activity only on first use, after the fragment is
     * attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    /**
     * Scoped to the activity, so the number and studentState are the ones the other sign-up steps
     * read and write.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java) }

    /**
     * Read on each access, so it follows the latest number in the view model; it is empty when
     * none is set.
     */
    private val number: String
        get() = viewModel.numberLiveData.value.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeUserInfo.emailOrNumberText.text = number
        binding.includeUserInfo.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.otpHintText.text = getString(ResourceR.string.verify_mobile_otp_hint)
        binding.loginButton.setOnClickListener { verify() }
        // Both links resend the code to the same number, one by SMS and one by a call.
        binding.requestOtpText.setOnClickListener { viewModel.requestOTP(number, "sms", "OnBoardingSignUp") }
        binding.requestCallOtpText.setOnClickListener { viewModel.requestOTP(number, "call", "OnBoardingSignUp") }
        // Observed with the view's lifecycle, so the handlers stop when the view is destroyed and
        // never touch a dead binding.
        viewModel.signUpOtpResult.observe(viewLifecycleOwner, ConsumingEventObserver(::onTokenResult))
        viewModel.userProfileResult.observe(viewLifecycleOwner, ConsumingEventObserver(::onProfileResult))
    }

    private fun verify() {
        val otp = binding.otpEditText.text?.toString().orEmpty()
        // Only an empty code is caught here, using the incorrect-code message; a wrong code is
        // left to the server to reject.
        if (otp.isEmpty()) {
            binding.otpErrorText.text = getString(ResourceR.string.verify_mobile_incorrect_otp)
            binding.otpErrorText.visibility = View.VISIBLE
            return
        }
        // Clears an error shown by an earlier attempt before the new request.
        binding.otpErrorText.visibility = View.GONE
        viewModel.signUpUserWithOtp(number, otp)
    }

    private fun onTokenResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> loadingDialog.startLoading(getString(ResourceR.string.logging_in))
            is RequestResult.Error -> showError()
            is RequestResult.Success -> {
                loadingDialog.dismiss()
                val token = result.data as EventGsonToken
                // The response counts as failed when success is false or no token came back. The
                // server's message is then shown and the flow stays on this step.
                if (!token.success || token.data?.token.isNullOrEmpty()) {
                    ToastUtils.showToast(requireContext(), token.message)
                    return
                }
                // The token is stored before either branch, and onProfileResult later reads it
                // back from the prefs.
                AppPrefs.saveServerToken(token.data.token, token.data.tokenExpiry)
                // When isSignUp is true, the flow moves on with the Initial state; otherwise the
                // profile is fetched and handled in onProfileResult.
                if (token.data.isSignUp) {
                    viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.Initial)
                } else {
                    viewModel.getUserProfile()
                }
            }
        }
    }

    private fun onProfileResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> loadingDialog.startLoading(getString(ResourceR.string.profile_getting_details))
            is RequestResult.Error -> showError()
            is RequestResult.Success -> {
                loadingDialog.dismiss()
                val student = result.data as EventGsonStudent
                if (!student.success) {
                    ToastUtils.showToast(requireContext(), student.message)
                    return
                }
                // The student data takes the token and its remaining seconds from the prefs
                // written in onTokenResult, and is then saved and passed on.
                student.data.tbToken = AppPrefs.getServerToken()
                student.data.tokenExpiry = AppPrefs.getTokenRemainingSeconds()
                viewModel.setStudentDataInSharedPrefs(student.data)
                viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.StudentData(student))
            }
        }
    }

    private fun showError() {
        loadingDialog.dismiss()
        // With a network available the failure is reported as a server error; without one, the
        // message says no network was found.
        val message = if (NetworkUtils.isNetworkAvailable(requireContext())) ResourceR.string.server_error_occurred
        else ResourceR.string.network_not_found
        ToastUtils.showToast(requireContext(), getString(message))
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the dialog so it is not left showing after the fragment stops being visible.
        loadingDialog.dismiss()
    }

    companion object {
        fun newInstance() = SignUpOtpFragment()
    }
}
