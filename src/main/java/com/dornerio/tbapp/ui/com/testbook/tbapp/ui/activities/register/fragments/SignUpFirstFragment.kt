/*
 * Runs the first sign-up screen: it collects a mobile number, checks it with StringValidators,
 * asks the shared SignUpViewModel to send an OTP and reacts to the result. After the view is
 * created, init runs the setup steps in a fixed order. Submitting goes through submitMobileNumber
 * to signUpSendOTP, and results come back through loginDetailsResult into handleResult. A phone
 * number picked in the hint picker arrives in onActivityResult and can submit on its own. The
 * outcome of each button and of a successful OTP request is posted to studentState as an Event2
 * for the host to act on.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ApiBlockedEvent
import app.analytics.events.SignupInitiatedEvent
import app.common.ConsumingEventObserver
import app.common.Event2
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.StringValidators
import app.login.LoginModule
import app.signup.viewmodel.SignUpViewModel
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.baseSignOn.BaseSignOnActivity
import com.truecaller.android.sdk.TruecallerSDK
import ui.binding.SignUpFirstBinding

class SignUpFirstFragment : Fragment() {
    companion object {
        fun newInstance() = SignUpFirstFragment()
    }

    /**
     * onActivityResult matches this code to pick out the phone hint picker's reply and ignores
     * every other result.
     */
    private val hintRequestCode = 210
    /**
     * Set in onCreateView; onCredentialHint checks isInitialized because a picker result could
     * otherwise touch it before it exists.
     */
    lateinit var binding: SignUpFirstBinding
    lateinit var viewModel: SignUpViewModel

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, com.dornerio.tbapp.login.R.layout.fragment_signup_first, group, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        init()
    }

    /**
     * The order matters: initViewModel must run before observeViewModel, which reads viewModel at
     * once. setupSocialLoginVisibility comes after initDefaultState so that it can override the
     * default GONE on gplusLogin. requestPhoneHint runs last, so the observer is in place before a
     * picked number can trigger an auto-submit.
     */
    private fun init() {
        TruecallerSDK.clear()
        setupTrueCaller()
        initDefaultState()
        setupSocialLoginVisibility()
        initViewModel()
        setClickListeners()
        setupTermsText()
        observeViewModel()
        requestPhoneHint()
    }

    /**
     * The Google button and the other login options are shown only when
     * LoginModule.isLoginEnabled() returns false; otherwise they keep the state left by earlier
     * steps.
     */
    private fun setupSocialLoginVisibility(){
        if (!LoginModule.isLoginEnabled()) {
            binding.socialLogin.gplusLogin.visibility = View.VISIBLE
            binding.socialLogin.otherLoginOptions.visibility = View.VISIBLE
        }
    }

    /**
     * If the SDK is not usable, only truecallerButton is hidden; tcLogin and otherLoginOptions
     * keep whatever state they already had.
     */
    private fun setupTrueCaller(){
        (activity as BaseSignOnActivity?)?.initTrueCaller()
        if (TruecallerSDK.getInstance().isUsable) {
            binding.socialLogin.apply {
                truecallerButton.visibility = View.VISIBLE
                tcLogin.visibility = View.VISIBLE
                otherLoginOptions.visibility = View.VISIBLE
            }
        } else {
            binding.socialLogin.truecallerButton.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the number, OTP flag and state values set here are seen by
        // the host and by any other fragment that uses the same provider.
        viewModel = ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)
    }

    private fun clearErrorState() {
        binding.submitButton.isEnabled = true
        binding.mobileErrorTv.visibility = View.GONE
        binding.mobileContainer.setBackgroundResource(R.drawable.bg_text_fields_grey_padding)
        binding.mobileErrorIcon.visibility = View.GONE
        binding.mobileNumberEt.setTextColor(
                ThemeUtils.getThemeValue(context, R.attr.color_textPrimary)
        )
        // The label colour is only reset while a context is attached.
        context?.let {
            binding.mobileLabelTv.setTextColor(
                    ContextCompat.getColor(it, R.color.grey_custom)
            )
        }
    }

    private fun showErrorState() {
        binding.submitButton.isEnabled = false
        binding.mobileErrorTv.visibility = View.VISIBLE
        binding.mobileContainer.setBackgroundResource(R.drawable.bg_error_red_border)
        binding.mobileErrorIcon.visibility = View.VISIBLE
        // Both colours are skipped when no context is attached, but the button, border and icon
        // still switch to the error look.
        context?.let {
            binding.mobileNumberEt.setTextColor(
                    ContextCompat.getColor(it, R.color.pale_red)
            )
            binding.mobileLabelTv.setTextColor(
                    ContextCompat.getColor(it, R.color.pale_red)
            )
        }

    }

    /**
     * Registered only from the invalid branch of submitMobileNumber, so live validation starts
     * after the first rejected submit. From then on, every edit switches between the error state
     * and the normal state.
     */
    private fun addMobileTextWatcher() {
        with(binding) {
            mobileNumberEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (StringValidators.isValidPhone(s.toString())) {
                        submitButton.isEnabled = true
                        clearErrorState()
                    } else {
                        submitButton.isEnabled = false
                        showErrorState()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {}
            })
        }
    }

    /**
     * Each secondary action posts a different state: the login link posts Ignored, the Google
     * button Cancelled and tcLogin Completed. The submit button uses a plain listener, and a valid
     * submit disables it until a non-Loading result arrives.
     */
    private fun setClickListeners() {
        binding.loginLinkTv.debounceClick {
            viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.Ignored)
        }
        with(binding.socialLogin) {
            gplusLogin.debounceClick {
                viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.Cancelled)
            }
            tcLogin.debounceClick {
                viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.Completed)
            }
        }

        binding.submitButton.setOnClickListener {
            submitMobileNumber()
        }
    }

    /**
     * Launched through the fragment, so the reply reaches this fragment's onActivityResult. If
     * there is no context, nothing is launched; if launching fails, the error is only printed and
     * the user types the number.
     */
    private fun requestPhoneHint() {
        val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
        context?.let {
            val intent: PendingIntent = Credentials.getClient(it)
                    .getHintPickerIntent(hintRequest)
            try {
                // No fill-in intent, zero flags and an empty options bundle.
                startIntentSenderForResult(
                        intent.intentSender,
                        hintRequestCode,
                        null,
                        0,
                        0,
                        0,
                        Bundle()
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

    }

    private fun onNetworkError() {
        ToastUtils.showToast(
                requireContext(),
                getString(R.string.network_not_found)
        )
    }

    /**
     * Shows the given text unchanged as a toast.
     */
    private fun onServerError(str: String) {
        ToastUtils.showToast(requireContext(), str)
    }

    /**
     * LinkMovementMethod makes the links parsed from the HTML string respond to taps. API 24 and
     * up uses the flag-taking fromHtml overload; older devices fall back to the single-argument
     * one.
     */
    private fun setupTermsText() {
        binding.termsTv.run {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            val thirdFirstText: String =
                    requireContext().getString(R.string.terms_condition_text)
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(thirdFirstText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(thirdFirstText)
            }
        }
    }

    /**
     * The Google button starts hidden; setupSocialLoginVisibility may show it again.
     */
    private fun initDefaultState() {
        binding.mobileLabelTv.isEnabled = false
        binding.socialLogin.gplusLogin.visibility = View.GONE
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again in the next onViewCreated.
        viewModel.loginDetailsResult.observe(viewLifecycleOwner, ConsumingEventObserver {
            handleResult(it)
        })
    }

    /**
     * On a valid number, the OTP request is sent, the keyboard is hidden and the button stays
     * disabled until handleResult re-enables it. On an invalid number, the error look is shown and
     * live validation starts.
     */
    private fun submitMobileNumber() {
        val mobile = binding.mobileNumberEt.text.toString()
        if (StringValidators.isValidPhone(mobile)) {
            viewModel.signUpSendOTP(mobile)
            KeyboardUtils.hideKeyboard(requireActivity())
            clearErrorState()
            binding.submitButton.isEnabled = false
        } else {
            binding.submitButton.isEnabled = false
            showErrorState()
            addMobileTextWatcher()
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        // The submit button is re-enabled on every result except Loading, so the disable done at
        // submit time holds while the request is in flight.
        binding.submitButton.isEnabled = result !is RequestResult.Loading
        when (result) {
            is RequestResult.Loading -> {
                handleLoading(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
        }
    }

    /**
     * With a connection, the toast reads the server-error string, a colon and the throwable's
     * message; when the throwable is null this ends in ":null". The same message goes to analytics
     * with a "SignUp" prefix. Without a connection, only the network toast is shown.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(
                    "${getString(R.string.server_error_occurred)}:${error.throwable?.localizedMessage}"
            )
            val errorStr = "SignUp : ${error.throwable?.localizedMessage}"
            AnalyticsTracker.trackEvent(ApiBlockedEvent(errorStr), requireContext())
        } else {
            onNetworkError()
        }
    }

    /**
     * The data is cast to LoginDetailsResponse. When success is false, the server's message is
     * shown and no state changes. When it is true, the number is taken from the field as it is
     * now, not as it was at submit time.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        Log.e("signup", success.toString())
        (success.data as LoginDetailsResponse).let {
            if (it.success) {
                viewModel.otpSentFlag.value = it.loginDetails?.isSignUp
                viewModel.numberLiveData.value = binding.mobileNumberEt.text.toString()
                viewModel.studentState.value = Event2(SignUpViewModel.SignUpState.Pending)
                // Only an explicit true counts; a null isSignUp or missing loginDetails skips the
                // signup analytics event.
                if(it.loginDetails?.isSignUp == true){
                    trackSignupInitiated()
                }
            } else {
                ToastUtils.showToast(requireContext(), it.message)
            }
        }
    }

    private fun handleLoading(loading: RequestResult.Loading<*>) {
        Log.e("signup", loading.toString())
    }

    private fun trackSignupInitiated(){
        AnalyticsTracker.trackEvent(SignupInitiatedEvent(), context)
    }

    /**
     * Any non-empty hint is submitted at once, and submitMobileNumber still validates it. A null
     * or empty hint only empties the field.
     */
    private fun onCredentialHint(
            str: String?
    ) {
        if (this::binding.isInitialized) {
            binding.mobileNumberEt.setText(str)
            if (!str.isNullOrEmpty()) {
                submitMobileNumber()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code leaves the field untouched. For example, an
        // id of "+919876543210" becomes "9876543210". Missing data gives a null credential, which
        // only empties the field.
        if (requestCode == hintRequestCode && resultCode == Activity.RESULT_OK) {
            val credential =
                    data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
            // Drops the first three characters (country code prefix) of the picked number
            onCredentialHint(credential?.id?.substring(3))
        }
    }


}
