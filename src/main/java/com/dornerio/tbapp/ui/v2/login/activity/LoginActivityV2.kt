/*
 * Runs the login screen. It hosts one fragment container that starts with LoginFirstFragment, and
 * it moves to the personal-details, password or OTP fragments, or to the sign-up, forgot-password,
 * Truecaller or Google flows, as the LoginViewModel emits studentState events. onCreate clears
 * stored session data, sets up the toolbar, Truecaller and a loading dialog, records any relogin
 * flag, and subscribes to the view model last. After sign-on, a background thread asks Firebase
 * for the app instance id, and PseudoIdCallback saves a non-empty id through this activity's view
 * model.
 */
package com.dornerio.tbapp.ui.v2.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ScreenViewEvent
import app.common.ConsumingEventObserver
import app.common.SingleEvent
import app.coursescreen.viewmodel.LoginViewModel
import app.coursescreen.viewmodel.ViewModelFactory
import app.extensions.exhaustive
import app.goal.state.AppPrefs
import app.goal.state.SessionCleaner
import dialogs.LoadingDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.ui.activities.baseSignOn.BaseSignOnActivity
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.PersonalDetailsFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginFirstFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginOtpFragment
import com.dornerio.tbapp.ui.v2.login.fragments.LoginPasswordFragment
import com.truecaller.android.sdk.TruecallerSDK

class LoginActivityV2 : BaseSignOnActivity() {

    /**
     * Built on first access and scoped to this activity; it is public because PseudoIdCallback
     * reaches it to call saveFbAppId.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(LoginViewModel::class.java)
    }

    /**
     * Evaluated once and then cached, so if it is first read while loginResult is still null it
     * stays null even after a result arrives. A non-null result must wrap a RequestResult.Success
     * whose data is a LoginDetailsResponse, or the casts throw.
     */
    val loginDetailsResponse: LoginDetailsResponse? by lazy {
        // for login we have success response already
        if (viewModel.loginResult.value != null) {
            ((viewModel.loginResult.value as SingleEvent<RequestResult<Any?>>).peekContent() as RequestResult.Success<Any?>).data as LoginDetailsResponse
        } else {
            null
        }
    }

    /**
     * Assigned in onCreate; onStop checks isInitialized before touching it.
     */
    lateinit var progressDialog: LoadingDialog
    override fun navigateAfterSignOn() {
        // fetch and save the Firebase app instance id off the main thread
        Thread {
            fetchAnalyticsId()
        }.start()
    }

    override fun onBackPressed() {
        // Pops up to and including the first entry, so all stacked fragments go in one press. For
        // example, with the password and OTP fragments both stacked (two entries), one press
        // returns straight to LoginFirstFragment, which has no back stack entry of its own.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack(
            supportFragmentManager.getBackStackEntryAt(0).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        else {
            // Only reached when the back stack is empty; default back handling runs, followed by
            // the exit animation and onLoginStarted.
            super.onBackPressed()
            overridePendingTransition(ResourceR.anim.slide_in_from_top, ResourceR.anim.slide_in_bottom)
            onLoginStarted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_v2)
        // Stored session data is cleared before any fragment or observer is set up; onResume also
        // clears the session token every time the screen comes back.
        SessionCleaner.clearAll(this)
        addLoginFragment()
        setupViews()
        // The Truecaller SDK is cleared right before initTrueCaller so the init starts fresh.
        TruecallerSDK.clear()
        initTrueCaller()
        progressDialog = LoadingDialog(this)
        intent?.extras?.run {
            // The pref is written only when the extra exists, so launching without it leaves the
            // stored relogin value unchanged.
            if (containsKey("relogin"))
                AppPrefs.setRelogin(intent.getBooleanExtra("relogin", false))
        }
        initViewModelObservers()
    }

    override fun onResume() {
        super.onResume()
        AppPrefs.clearSessionToken()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(ScreenViewEvent("OnBoardingLogin"), this)
    }

    override fun onStop() {
        AnalyticsTracker.stopTracking(AnalyticsTracker.Provider.WEB_ENGAGE, this)
        // Dismissing here keeps the dialog from outliving the visible screen.
        if (::progressDialog.isInitialized && progressDialog.isShowing) progressDialog.dismiss()
        super.onStop()
    }

    private fun addLoginFragment() {
        // After recreation the fragment manager restores the tagged fragment, and this check stops
        // a second copy being added on top.
        if (supportFragmentManager.findFragmentByTag("loginFirstFragment") != null) return
        // Added without a back stack entry, so it stays as the base that onBackPressed unwinds to.
        supportFragmentManager.beginTransaction().add(R.id.container, LoginFirstFragment.newInstance(), "loginFirstFragment").commit()
    }

    private fun setupViews() {
        findViewById<TextView>(UiR.id.toolbar_title_tv).text = getString(ResourceR.string.login)
        findViewById<TextView>(UiR.id.additional_link_tv).text = getString(ResourceR.string.signup_title)
        findViewById<TextView>(UiR.id.additional_link_tv).setOnClickListener {
            openSignUpScreen()
        }
        findViewById<ConstraintLayout>(UiR.id.image_container).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(UiR.id.toolbar_navigation_iv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewModelObservers() {
        // Clears any value left from an earlier activity instance, so observe does not immediately
        // deliver a stale state.
        viewModel.studentState.value = null
        viewModel.studentState.observe(this, ConsumingEventObserver { handlerState ->
            when (handlerState) {
                LoginViewModel.StudentState.Idle -> {
                    showPersonalDetailsFragment()
                }
                LoginViewModel.StudentState.Empty -> {
                    openSignUpScreen()
                }
                LoginViewModel.StudentState.Expired -> {
                    requestTrueCallerProfile()
                }
                LoginViewModel.StudentState.Unverified -> {
                    showPasswordFragment()
                }
                LoginViewModel.StudentState.Pending -> {
                    openForgotPasswordScreen()
                }
                LoginViewModel.StudentState.Blocked -> {
                    showOtpFragment()
                }
                LoginViewModel.StudentState.Failed -> {
                    startGoogleSignIn()
                }
                is LoginViewModel.StudentState.Loaded -> handleStudentResponse(handlerState.eventGsonStudent)
            }.exhaustive
        })
    }

    private fun showPersonalDetailsFragment() {
        val args = Bundle()
        // medium comes from the cached loginDetailsResponse and is null when no login result
        // existed at first read.
        args.putString("medium", loginDetailsResponse?.loginDetails?.loginType)
        args.putBoolean("fromLogin", true)
        replaceFragment(PersonalDetailsFragment.newInstance(args))
    }

    private fun showOtpFragment() {
        replaceFragment(LoginOtpFragment.newInstance())
    }

    private fun showPasswordFragment() {
        replaceFragment(LoginPasswordFragment.newInstance())
    }

    /**
     * Each swap is pushed onto the back stack. The four animations are enter and exit going
     * forward, then enter and exit when popping.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(ResourceR.anim.slide_in_right, ResourceR.anim.slide_out_left, ResourceR.anim.slide_in_left, ResourceR.anim.slide_out_right)
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun openSignUpScreen() {
        // This activity stays in the stack underneath the sign-up screen.
        SignUpActivity2.launch(this, true)
        overridePendingTransition(ResourceR.anim.slide_in_right, 0)
    }

    private fun openForgotPasswordScreen() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java).apply {
            // Brings an already running ForgotPasswordActivity to the front instead of creating
            // another instance.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        })
    }

    private fun fetchAnalyticsId() {
        // Only a success listener is attached, so if the id request fails nothing is saved.
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnSuccessListener(PseudoIdCallback(this))
    }

    companion object {
        fun start(context: Context) = start2(context)

        fun start2(context: Context) {
            val i = Intent(context, LoginActivityV2::class.java)
            // NEW_TASK lets callers start this screen from a non-activity context such as the
            // application context.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        }
    }
}
