/*
 * Collects a name and email for sign-up, validates them locally, then hands them to a
 * `SignUpViewModel` shared with the host activity and follows up with a profile fetch. On view
 * creation it reads the launch arguments, wires the submit button and gets the view model. It then
 * subscribes to the name/email result and the profile result, and opens the Google account hint
 * picker, whose result prefills both fields. A successful registration triggers the profile
 * request. A successful profile gets the stored token and expiry written into it, is tracked as a
 * sign-up when it has an id and token, and is posted on `EventBus`. One lazily built loading
 * dialog serves both requests and is dismissed on errors, on success and in `onStop`.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.SignInAnalyticsEvent
import app.common.ConsumingEventObserver
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import app.signup.viewmodel.SignUpViewModel
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import dialogs.LoadingDialog
import errors.UserProfileException
import de.greenrobot.event.EventBus
import ui.binding.PersonalDetailsBinding

class PersonalDetailsFragment: Fragment() {
    /**
     * Assigned in `onCreateView`; any access before that throws because it is `lateinit`.
     */
    lateinit var binding: PersonalDetailsBinding
    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * get the same instance and its results.
     */
    lateinit var viewModel: SignUpViewModel
    private var medium = ""
    private var isSigningUp = false
    /**
     * Only affects the analytics `source` label sent in `sendSignUpEvent`.
     */
    private var fromLogin = false
    /**
     * Holds the latest profile response; `sendSignUpEvent` reads it, so it must be assigned first,
     * as `handleProfileSuccess` does.
     */
    private lateinit var event: EventGsonStudent
    /**
     * Tags the hint picker launch so `onActivityResult` can recognise its reply.
     */
    private val credentialRequestCode = 210
    /**
     * Built on first use; `onStop` dismisses it even if no request ever started, which builds it
     * at that point.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, com.dornerio.tbapp.login.R.layout.fragment_signup_personal_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initViewModel` must run before `observeViewModel`, which dereferences `viewModel`; the
        // click listener from `init` only touches it later, on a click.
        readArguments()
        init()
        initViewModel()
        observeViewModel()
        requestHints()
    }


    private fun init(){
        with(binding) {
            submitBtn.setOnClickListener {
                // `this` is the binding from the `with` block and `it` is the clicked view.
                onSubmitClicked(this, it)
            }
        }
    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SignUpViewModel::class.java)
    }

    private fun watchEmailField() {
        // Attached only after a failed submit, so the error state then updates live while the user
        // types.
        binding.emailIt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isValidEmail(s.toString()).not()) {
                    markFieldError(binding.emailIt)
                    binding.emailErrorTv.visibility = View.VISIBLE
                } else {
                    markFieldValid(binding.emailIt)
                    binding.emailErrorTv.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
    }

    private fun watchNameField() {
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isValidName(s.toString()).not()) {
                    markFieldError(binding.nameEt)
                    binding.nameErrorTv.visibility = View.VISIBLE
                } else {
                    markFieldValid(binding.nameEt)
                    binding.nameErrorTv.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
    }


    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidName(name: String?): Boolean {
        // A length check only: "A" fails, "Al" passes, and two spaces also pass.
        return name != null && name.length >= 2
    }

    private fun markFieldError(editText: EditText) {
        // When the fragment is detached, `context` is null and the background is set to null.
        editText.background = context?.let {
            ContextCompat.getDrawable(it, R.drawable.bg_tv_error_red)
        }
    }

    private fun markFieldValid(editText: EditText) {
        editText.background = context?.let {
            ContextCompat.getDrawable(it, R.drawable.bg_text_fields_grey)
        }
    }

    /**
     * Name is checked before email, so when both are invalid only the name error appears until it
     * is corrected.
     */
    private fun onSubmitClicked(binding: PersonalDetailsBinding, it: View?) {
        val email = binding.emailIt.text.toString()
        val name = binding.nameEt.text.toString()

        when {
            !isValidName(name) -> {
                markFieldError(binding.nameEt)
                binding.nameErrorTv.visibility = View.VISIBLE
                watchNameField()
                return
            }
            !isValidEmail(email) -> {
                markFieldError(binding.emailIt)
                binding.emailErrorTv.visibility = View.VISIBLE
                watchEmailField()
                return
            }
            else -> KeyboardUtils.hideKeyboard(activity)

        }
        // Reached only with both fields valid; the outcome comes back through `nameEmailResult` to
        // `handleRegisterResult`.
        viewModel.setNameAndEmail(name,email)
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop reaching these handlers once the view is
        // destroyed.
        viewModel.nameEmailResult.observe(viewLifecycleOwner, ConsumingEventObserver(::handleRegisterResult))
        viewModel.userProfileResult.observe(viewLifecycleOwner, ConsumingEventObserver(::handleProfileResult))
    }

    private fun handleRegisterResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> showRegisterLoading(requestResult)
            is RequestResult.Error -> showRegisterError(requestResult)
            is RequestResult.Success -> handleRegisterSuccess(requestResult)
        }
    }

    private fun showRegisterError(error: RequestResult.Error<*>) {
        loadingDialog.dismiss()
        // The error's contents are not inspected; the message depends only on whether the device
        // has a network when the error arrives.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    private fun onNetworkError() {
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(message: String) {
        ToastUtils.showToast(requireContext(), message)
    }

    private fun showRegisterLoading(loading: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(R.string.registering))
    }

    private fun handleRegisterSuccess(success: RequestResult.Success<*>) {
        // A safe cast, so data of any other type is treated as a failure and shows a toast with an
        // empty message.
        val eventSuccessSimpleGson = success.data as? EventSuccessSimpleGson
        if (eventSuccessSimpleGson?.success == true) {
            // Chains into the profile request, whose states arrive at `handleProfileResult`.
            viewModel.getUserProfile()
        } else {
            onServerError(eventSuccessSimpleGson?.message ?: "")
        }
        loadingDialog.dismiss()
    }

    private fun handleProfileResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> showProfileLoading(requestResult)
            is RequestResult.Error -> showProfileError(requestResult)
            is RequestResult.Success -> handleProfileSuccess(requestResult)
        }
    }

    private fun showProfileError(error: RequestResult.Error<*>) {
        loadingDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    private fun showProfileLoading(loading: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(R.string.profile_getting_details))
    }

    private fun handleProfileSuccess(success: RequestResult.Success<*>) {
        // A hard cast, so a success carrying any other type throws a `ClassCastException` here.
        event = success.data as EventGsonStudent
        if (event.success) {
            // The token and expiry come from `AppPrefs`, not from the response, overwriting
            // whatever the response held.
            event.data.tbToken = AppPrefs.getServerToken()
            event.data.tokenExpiry = AppPrefs.getTokenRemainingSeconds()
            // The sign-up is tracked only when both the id and the token are non-empty.
            if (!(event.data._id.isEmpty() || event.data.tbToken.isEmpty())) {
                sendSignUpEvent()
            } else {
                // Profile came back without an id or token; report it instead of tracking the sign-up
                FirebaseCrashlytics.getInstance().recordException(UserProfileException(event))
            }
            // Posted whether or not the id/token check passed, so subscribers still receive the
            // profile.
            EventBus.getDefault().post(event)
        } else {
            ToastUtils.showToast(requireContext(), event.message)
        }
        loadingDialog.dismiss()
    }

    private fun sendSignUpEvent() {
        // Picks the source label from how the flow was entered.
        val source = if (fromLogin) "OnBoardingLogin" else "OnBoardingSignUp"
        // The app label is chosen by checking the running package name.
        val app = if (AppUtils.isCalveDexPackage(context?.applicationContext?.packageName)) "SkillApp" else "TBApp"
        AnalyticsTracker.track(
                SignInAnalyticsEvent(
                        event = AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_UP,
                        signInPlatform = "Mobile",
                        userId = event.data._id,
                        source = source,
                        app = app
                ),
                context
        )
    }

    /**
     * Each key is optional; a missing key leaves the field's default value in place.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("medium"))
                medium = it.getString("medium", "")!!

            if (it.containsKey("fromLogin"))
                fromLogin = it.getBoolean("fromLogin")

            if (it.containsKey("isSigningUp"))
                isSigningUp = it.getBoolean("isSigningUp")
        }
    }

    // Offers the device's Google accounts so name and email can be prefilled
    private fun requestHints() {
        // Limits the picker to Google accounts with email identifiers and shows a cancel button.
        val hintRequest = HintRequest.Builder()
                .setHintPickerConfig(CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE)
                .build()


        context?.let {
            val intent = Credentials.getClient(it).getHintPickerIntent(hintRequest)
            try {
                // If launching fails, the exception is only printed and the form stays empty for
                // manual entry.
                startIntentSenderForResult(intent.intentSender, credentialRequestCode, null, 0, 0, 0, Bundle())
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the fields untouched.
        if (requestCode == credentialRequestCode && resultCode == Activity.RESULT_OK) {
            val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
            // If a watcher is already attached, these `setText` calls re-run validation on the
            // filled values.
            binding.nameEt.setText(credential?.name)
            binding.emailIt.setText(credential?.id)
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps the dialog from staying up while the screen is no longer visible.
        loadingDialog.dismiss()
    }
    companion object {
        /**
         * The bundle becomes the fragment's arguments, which `readArguments` reads for "medium",
         * "fromLogin" and "isSigningUp".
         */
        fun newInstance(bundle: Bundle): PersonalDetailsFragment {
            val fragment = PersonalDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
