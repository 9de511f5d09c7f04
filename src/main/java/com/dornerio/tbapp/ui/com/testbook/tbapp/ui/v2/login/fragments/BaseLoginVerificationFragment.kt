/*
 * Shared base for login verification screens: it watches the activity-scoped LoginViewModel for
 * token, profile and blocked-details results. A token success saves the server token and expiry,
 * then either requests the profile or publishes an Idle student state. A profile success copies
 * that token and expiry onto the student, tracks sign-in, stores the data and publishes Loaded. A
 * token failure can start a blocked-details fetch, whose result opens the account-block flow or
 * shows the saved failure message. tokenExpiry and message carry state from the token handler to
 * the later handlers, so the token result has to arrive first.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.v2.login.fragments

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AnalyticsEvent2
import app.analytics.events.SignInAnalyticsEvent
import app.common.ConsumingEventObserver
import app.common.SingleEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.coursescreen.viewmodel.LoginViewModel
import app.coursescreen.viewmodel.ViewModelFactory
import dialogs.LoadingDialog
import app.extensions.StringValidators
import app.goal.state.AppPrefs
import app.login.LoginModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import ui.binding.UserInfoBinding

open class BaseLoginVerificationFragment : Fragment() {

    /**
     * Created on first use with the activity as its context.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    private lateinit var student: EventGsonStudent

    /**
     * Set by handleTokenSuccess and copied onto the student in handleStudentSuccess; it stays 0 if
     * no token success reached this instance.
     */
    private var tokenExpiry = 0L

    /**
     * Token failure message, kept so handleBlockedUser can show it later.
     */
    private var message = ""

    val otpLoginType = "otp"
    private val passwordLoginType = "password"

    /**
     * Lazy, so it reads loginResult only once, on first access; if that result is not a Success at
     * that moment, null is cached for the life of the fragment.
     */
    val loginDetailsResponse: LoginDetailsResponse? by lazy {
        val result = viewModel.loginResult.value?.peekContent()
        if (result is RequestResult.Success<*>) result.data as LoginDetailsResponse else null
    }

    /**
     * Built with the activity as owner, so the fragment shares the view model with the activity
     * and its other fragments.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory()).get(LoginViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Token and profile events are consumed once, so they are not replayed after a rotation;
        // blocked details use a plain observer that skips the result already held when it attaches.
        viewModel.tokenResult.observe(viewLifecycleOwner,
            ConsumingEventObserver { this.onTokenResult(it) })
        viewModel.profileResult.observe(viewLifecycleOwner,
            ConsumingEventObserver { this.onStudentResult(it) })
        // Compared by identity, so only that exact held object is skipped; a new result, even an
        // equal one, still reaches onGenericResult.
        val heldBlockedDetails = viewModel.blockedDetails.value
        viewModel.blockedDetails.observe(viewLifecycleOwner,
            Observer { if (it !== heldBlockedDetails) this.onGenericResult(it) })
    }

    /**
     * Only Success does anything; Loading and Error show no dialog or toast for the
     * blocked-details fetch.
     */
    private fun onGenericResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                handleBlockedUser(result)
            }
            is RequestResult.Error -> {
            }

        }
    }

    /**
     * Uses the nullable context rather than requireContext.
     */
    private fun onNetworkError() {
        ToastUtils.showToast(context, getString(R.string.network_not_found))
    }

    private fun onServerError(errorMessage: String) {
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun onStudentResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showStudentLoading(result)
            }
            is RequestResult.Error -> {
                showStudentError(result)
            }
            is RequestResult.Success -> {
                handleStudentSuccess(result)
            }
        }
    }

    private fun showStudentError(result: RequestResult.Error<*>) {
        loadingDialog.dismiss()
        // Connectivity picks the message: with a network the failure is reported as a server
        // error, without one as a missing network.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val errorMessage = getString(R.string.server_error_occurred)
            onServerError(errorMessage)
        } else {
            onNetworkError()
        }
    }

    private fun showStudentLoading(result: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(R.string.profile_getting_details))
    }

    private fun handleStudentSuccess(result: RequestResult.Success<*>) {
        // The cast throws if the data is not an EventGsonStudent.
        student = result.data as EventGsonStudent
        if (student.success) {
            // Reads the token that handleTokenSuccess saved to AppPrefs before it requested the
            // profile.
            student.data.tbToken = AppPrefs.getServerToken()
            student.data.tokenExpiry = tokenExpiry
            // For example, "otp" maps to "Mobile", "password" or any other value maps to "Email",
            // and missing login details give "".
            val loginType = when (loginDetailsResponse?.loginDetails?.loginType) {
                otpLoginType -> "Mobile"
                null -> ""
                else -> "Email"
            }
            // The last argument is "SkillApp" when AppUtils.isCalveDexPackage accepts the app's
            // package name, and "TBApp" otherwise.
            AnalyticsTracker.track(
                SignInAnalyticsEvent(
                    AnalyticsTracker.AnalyticsEventName.EVENT_SIGN_IN,
                    loginType,
                    student.data._id,
                    "OnBoardingLogin",
                    if (!AppUtils.isCalveDexPackage(context?.applicationContext?.packageName)) "TBApp" else "SkillApp"
                ),
                requireContext()
            )
            loadingDialog.dismiss()
            viewModel.setStudentDataInSharedPrefs(student.data)
            // Wrapped in SingleEvent so observers handle the Loaded state once.
            viewModel.studentState.value = SingleEvent(LoginViewModel.StudentState.Loaded(student))
        } else {
            loadingDialog.dismiss()
            ToastUtils.showToast(requireContext(), student.message)
        }
    }

    private fun onTokenResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showTokenLoading(result)
            }
            is RequestResult.Error -> {
                showTokenError(result)
            }
            is RequestResult.Success -> {
                handleTokenSuccess(result)
            }
        }
    }

    private fun showTokenError(result: RequestResult.Error<*>) {
        loadingDialog.dismiss()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val errorMessage = getString(R.string.server_error_occurred)
            onServerError(errorMessage)
        } else {
            onNetworkError()
        }
    }

    private fun showTokenLoading(result: RequestResult.Loading<*>) {
        loadingDialog.startLoading(getString(R.string.logging_in))
    }

    private fun handleTokenSuccess(result: RequestResult.Success<*>) {
        loadingDialog.dismiss()
        val tokenEvent = result.data as EventGsonToken
        // A success flag with an empty token still takes the failure branch.
        if (tokenEvent.success && tokenEvent.data.token.isNotEmpty()) {
            val loginType = when (loginDetailsResponse?.loginDetails?.loginType) {
                otpLoginType -> "Mobile"
                null -> ""
                else -> "Email"
            }
            AnalyticsTracker.track(AnalyticsEvent2("OnBoardingLogin", "", "Login", loginType),
                context)

            // Saved before getUserProfile so that handleStudentSuccess can read it back.
            AppPrefs.saveServerToken(tokenEvent.data.token, tokenEvent.data.tokenExpiry)
            tokenExpiry = tokenEvent.data.tokenExpiry
            // With no login details, neither the profile request nor the state change happens.
            loginDetailsResponse?.loginDetails?.let {
                if (!it.requestNameAndEmail) {
                    viewModel.getUserProfile()
                } else {
                    viewModel.studentState.value = SingleEvent(LoginViewModel.StudentState.Idle)
                }
            }
        } else {
            message = tokenEvent.message
            // A blocked-details fetch happens only when the remote toggle is on and data is
            // present; with a null sid, nothing is shown at all.
            if (RemoteConfigManager.getInstance()
                    .toggleAccountBlock() && tokenEvent.data != null
            ) {
                tokenEvent.data.loginState.sid?.let { viewModel.getBlockedDetailsOfUser(it) }
            } else {
                ToastUtils.showToast(requireContext(), tokenEvent.message)
            }
        }
    }

    /**
     * Data that is not BlockedUserDetails is ignored. The checks run in order: blockedUser true,
     * then firstTimeBlocked true, then selfUnblockWait true each open the block flow, while
     * selfUnblockWait null or false shows the saved token message.
     */
    private fun handleBlockedUser(result: RequestResult.Success<*>) {
        val blockedUserDetails = result.data
        if (blockedUserDetails is BlockedUserDetails) {
            if (blockedUserDetails.data?.loginState?.blockedUser == true) {
                val pair: Pair<Context, BlockedUserDetails> =
                    Pair(requireContext(), (blockedUserDetails))
                LoginModule.setAccountBlockFlow(pair)
                return
            } else if (blockedUserDetails.data?.loginState?.firstTimeBlocked == true) {
                val pair: Pair<Context, BlockedUserDetails> =
                    Pair(requireContext(), (blockedUserDetails))
                LoginModule.setAccountBlockFlow(pair)
                return
            }
            else if (blockedUserDetails.data?.loginState?.selfUnblockWait == null){
                ToastUtils.showToast(requireContext(), message)
                return
            }
            else if (blockedUserDetails.data?.loginState?.selfUnblockWait == true) {
                val pair: Pair<Context, BlockedUserDetails> =
                    Pair(requireContext(), (blockedUserDetails))
                LoginModule.setAccountBlockFlow(pair)
                return
            } else {
                ToastUtils.showToast(requireContext(), message)
                return
            }
        }
    }

    /**
     * An empty or null name falls back to "Friend!"; otherwise the name is shown with capitalized
     * words.
     */
    fun bindUserInfo(includeUserInfo: UserInfoBinding) {
        includeUserInfo.emailOrNumberText.text = loginDetailsResponse?.loginDetails?.emailOrNumber
        if (loginDetailsResponse?.loginDetails?.name.isNullOrEmpty()) {
            includeUserInfo.welcomeText.text =
                getString(R.string.welcome_back_text, "Friend!")
        } else {
            includeUserInfo.welcomeText.text =
                getString(R.string.welcome_back_text,
                    loginDetailsResponse?.loginDetails?.name?.let { StringValidators.capitalizeWords(it) })
        }
        includeUserInfo.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * Hands the click to the activity's back handling.
     */
    private fun onBackClicked(it: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Dismissing on stop keeps the dialog from outliving the visible fragment; this access also
     * creates the lazy dialog if it was never used.
     */
    override fun onStop() {
        super.onStop()
        loadingDialog.dismiss()
    }
}
