/*
 * Drives the first login screen, where the user enters a phone number or email and the fragment
 * asks the shared LoginViewModel for that account's login details. Input comes from typing, from
 * the saved email in AppPrefs, or from the phone number hint picker, whose reply arrives through
 * onActivityResult; each path ends in validateAndLogin. The view model's loginResult events flow
 * into handleRequestResult, which toggles the progress bar and the Next button and, on success,
 * sets studentState. The signup link and social buttons also only post studentState events, so
 * navigation is left to whatever observes that state. onCreateView fixes the setup order, and
 * setupTruecaller must run after setupClickListeners.
 */
package com.dornerio.tbapp.ui.v2.login.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ApiBlockedEvent
import app.common.ConsumingEventObserver
import app.common.Event2 as Event
import com.dornerio.tbapp.base.utils.ToastUtils
import app.coursescreen.viewmodel.LoginViewModel
import app.coursescreen.viewmodel.ViewModelFactory
import app.extensions.StringValidators
import app.goal.state.AppPrefs
import app.login.LoginModule
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.login.LoginDetails
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.baseSignOn.BaseSignOnActivity
import com.truecaller.android.sdk.TruecallerSDK
import ui.binding.EmailSignupBindingBase

class LoginFirstFragment : Fragment() {

    // Request code for the phone number hint picker
    private val requestCode = 210
    /**
     * Assigned in onCreateView; validateAndLogin and applyCredentialId check
     * ::binding.isInitialized, while the other methods assume it is already set.
     */
    lateinit var binding: EmailSignupBindingBase

    /**
     * Scoped to the host activity rather than this fragment, so every fragment of the same
     * activity that asks for LoginViewModel gets this instance and sees the studentState values
     * set here. Created on first use, which must happen while the fragment is attached, since
     * requireActivity throws otherwise.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(),
                ViewModelFactory())[LoginViewModel::class.java]
    }

    companion object {
        fun newInstance(): LoginFirstFragment {
            return LoginFirstFragment()
        }
    }

    /**
     * Called only after a rejected submit, so the Next button and error text begin tracking each
     * keystroke once the user has been told the input is invalid.
     */
    private fun addEmailWatcher() {
        binding.emailAddressEt.addTextChangedListener(EmailTextWatcher(binding))
    }

    /**
     * Does nothing for a null message. Longer messages are cut to 85 characters, so a
     * 120-character message yields an event named "Login2 : " followed by its first 85 characters.
     */
    private fun trackLoginEvent(errorString: String?) {
        errorString?.let {
            var error = errorString
            if (error.length > 85)
                error = error.subSequence(0, 85).toString()
            AnalyticsTracker.trackEvent(
                    ApiBlockedEvent("Login2 : $error"), requireContext())
        }
    }

    /**
     * Re-runs the same phone-or-email check as validateAndLogin on every edit, but on the text as
     * typed, without the trim.
     */
    private class EmailTextWatcher(private val binding: EmailSignupBindingBase) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (
                    StringValidators.isValidPhone(s.toString()) ||
                    StringValidators.isTestbookEmail(s.toString())) {
                binding.nextBtn.isEnabled = true
                binding.emailMobileErrorText.visibility = View.GONE
            } else {
                binding.nextBtn.isEnabled = false
                binding.emailMobileErrorText.visibility = View.VISIBLE
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Requests phone number hints only and launches the picker with requestCode, so
     * onActivityResult can recognise its reply. It is skipped when the fragment has no context; if
     * the picker cannot start, the error is only printed and the user types the value instead.
     */
    private fun showHintPicker() {
        val hintRequest: HintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
        context?.let {
            val intent = Credentials.getClient(it).getHintPickerIntent(hintRequest)
            try {
                startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0, Bundle())
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the links in the HTML terms string tappable, because the movement method routes
     * touches on link spans to their URLs. API 24 and later use the flags overload of
     * Html.fromHtml; older versions have only the single-argument one.
     */
    private fun setupTermsText() {
        binding.privacyPolicyText.isClickable = true
        binding.privacyPolicyText.movementMethod = LinkMovementMethod.getInstance()
        val text = requireContext().getString(R.string.terms_condition_text)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.privacyPolicyText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        else
            binding.privacyPolicyText.text = Html.fromHtml(text)
    }

    /**
     * None of these listeners navigates itself: the signup link and the two social buttons each
     * post a different StudentState (Empty, Failed, Expired) for observers of the shared view
     * model.
     */
    private fun setupClickListeners() {
        ViewUtils.setOnDebouncedClickListener(binding.signupLinkTv) {
            viewModel.studentState.value =
                    Event(LoginViewModel.StudentState.Empty)
        }

        binding.socialLandingInclude.apply {
            ViewUtils.setOnDebouncedClickListener(gplusLogin) {
                viewModel.studentState.value =
                        Event(LoginViewModel.StudentState.Failed)
            }
            ViewUtils.setOnDebouncedClickListener(tcLogin) {
                viewModel.studentState.value =
                        Event(LoginViewModel.StudentState.Expired)
            }
        }

        ViewUtils.setOnDebouncedClickListener(binding.nextBtn) {
            validateAndLogin()
        }

        // Prefills the saved email or empty text before any watcher is attached, so this does not
        // toggle the Next button.
        binding.emailAddressEt.setText(getSavedEmail())

        // Done on the keyboard goes through the Next button's own click handler and so follows the
        // validateAndLogin path; returning false for other actions leaves them to the default
        // handling.
        binding.emailAddressEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.nextBtn.callOnClick()
                handled = true
            }
            handled
        }

        // Google login is shown only when remote config enables it and LoginModule.isLoginEnabled
        // returns false; in every other case both the row and its button are hidden.
        if (RemoteConfigManager.getInstance().showGoogleLogin() && !LoginModule.isLoginEnabled()) {
            binding.socialLandingInclude.socialLoginRow.visibility = View.VISIBLE
            binding.socialLandingInclude.gplusLogin.visibility = View.VISIBLE
        } else {
            binding.socialLandingInclude.socialLoginRow.visibility = View.GONE
            binding.socialLandingInclude.gplusLogin.visibility = View.GONE
        }

    }

    private fun onNetworkError() {
        ToastUtils.showToast(
                requireContext(),
                getString(R.string.network_not_found)
        )
    }

    private fun onServerError(error: String?) {
        ToastUtils.showToast(requireContext(), error)
    }

    /**
     * Bound to the view lifecycle, so events stop arriving once the view is destroyed;
     * handleRequestResult is the single place where login results reach the UI.
     */
    private fun observeLoginResult() {
        viewModel.loginResult.observe(viewLifecycleOwner, ConsumingEventObserver {
            handleRequestResult(it)
        })
    }

    private fun handleRequestResult(requestResult: RequestResult<*>) {
        // The button is re-enabled for every result except Loading, ending the disable done
        // in validateAndLogin.
        binding.nextBtn.isEnabled = requestResult !is RequestResult.Loading<*>
        // The outer when admits only the three known result types; any other RequestResult gets
        // only the button update above.
        when (requestResult) {
            is RequestResult.Loading, is RequestResult.Error, is RequestResult.Success -> {
                when (requestResult) {
                    is RequestResult.Loading -> {
                        showLoading(requestResult)
                    }
                    is RequestResult.Error -> {
                        showError(requestResult)
                    }
                    is RequestResult.Success -> {
                        showSuccess(requestResult)
                    }
                }
            }
        }
    }

    /**
     * The message depends on connectivity when the error arrives, not on the exception. With a
     * network, the server message is shown with a prefix and tracked; without one, a generic
     * network toast appears. A null throwable produces no tracked event.
     */
    private fun showError(requestResult: RequestResult.Error<*>?) {
        binding.progressBar.visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred) + " : " + requestResult?.throwable?.localizedMessage)
            trackLoginEvent(requestResult?.throwable?.localizedMessage)
        } else {
            onNetworkError()
        }
    }

    private fun showLoading(requestResult: RequestResult.Loading<*>) {
        Log.e("login", requestResult.toString())
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Hides the progress bar first, so it is cleared whether or not the server accepted the
     * identifier.
     */
    private fun showSuccess(requestResult: RequestResult.Success<*>?) {
        binding.progressBar.visibility = View.GONE
        Log.e("login", requestResult.toString())
        val result = requestResult?.data as LoginDetailsResponse
        // A successful response moves the shared state on (to the password step for an account
        // that signs in with a password, else to the OTP step), while a failed one only shows the
        // server message and leaves the user on this screen.
        if (result.success) {
            viewModel.studentState.value =
                    Event(if (result.loginDetails?.loginType == LoginDetails.PASSWORD_LOGIN) LoginViewModel.StudentState.Unverified
                    else LoginViewModel.StudentState.Blocked)
        } else
            ToastUtils.showToast(requireContext(), result.message)
    }

    /**
     * Does nothing before onCreateView has inflated the binding. Input is trimmed before the
     * check, so "  name@host  " is checked and sent as "name@host".
     */
    private fun validateAndLogin() {
        if (::binding.isInitialized) {
            val emailMobile = binding.emailAddressEt.text.toString().trim()
            // An invalid value disables Next and shows the error, then attaches the watcher so
            // that typing a valid value re-enables the button.
            if (!(StringValidators.isValidPhone(emailMobile) || StringValidators.isTestbookEmail(emailMobile))) {
                binding.nextBtn.isEnabled = false
                binding.emailMobileErrorText.visibility = View.VISIBLE

                addEmailWatcher()
            } else {
                binding.emailMobileErrorText.visibility = View.GONE
                viewModel.getLoginDetails(emailMobile)
                KeyboardUtils.hideKeyboard(requireActivity())
                // Next stays disabled until handleRequestResult receives a result other than
                // Loading, so further taps cannot send another request meanwhile.
                binding.nextBtn.isEnabled = false
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either one gives an empty field.
     */
    private fun getSavedEmail(): String {
        return if (!TextUtils.isEmpty(AppPrefs.getEmail()))
            AppPrefs.getEmail()
        else
            ""
    }

    /**
     * The field is set even for a null or empty id, which clears it; only a non-empty id goes on
     * to validateAndLogin, which submits it without a tap.
     */
    private fun applyCredentialId(id: String?) {
        if (::binding.isInitialized) {
            binding.emailAddressEt.setText(id)
        }
        if (id.isNullOrEmpty()) {
            return
        }
        validateAndLogin()
    }

    /**
     * Initialises Truecaller through the host activity, which is skipped when there is no
     * activity, then asks the SDK whether it is usable.
     */
    private fun setupTruecaller() {
        (activity as BaseSignOnActivity?)?.initTrueCaller()
        if (TruecallerSDK.getInstance().isUsable) {
            binding.socialLandingInclude.truecallerIcon.visibility = View.VISIBLE
            binding.socialLandingInclude.tcLogin.visibility = View.VISIBLE
            // The row is made visible when Truecaller is usable even if Google login hid it
            // earlier; setupTruecaller runs after setupClickListeners so this is not undone.
            binding.socialLandingInclude.socialLoginRow.visibility = View.VISIBLE
        } else {
            // In this branch only the icon is hidden; tcLogin and the row keep whatever visibility
            // they already had.
            binding.socialLandingInclude.truecallerIcon.visibility = View.GONE
        }
    }

    /**
     * Only the hint picker's reply with RESULT_OK is handled; a cancelled picker leaves the field
     * as setupClickListeners filled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            // The first three characters of the chosen id are dropped before use; a missing extra
            // or id gives null, which applyCredentialId treats as empty.
            val id = credential?.id?.substring(3)
            applyCredentialId(id)
        }
    }

    /**
     * Order matters here: TruecallerSDK.clear runs before setupTruecaller initialises it again,
     * setupClickListeners sets the Google row before setupTruecaller may show it, and the hint
     * picker launches last on each view creation, once the views its result writes to exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, com.dornerio.tbapp.login.R.layout.fragment_login_first, container, false)
        TruecallerSDK.clear()
        setupClickListeners()
        setupTruecaller()
        observeLoginResult()
        setupTermsText()
        showHintPicker()
        return binding.root
    }

}
