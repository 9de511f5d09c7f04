/*
 * Runs the sign-up flow as one activity that swaps fragments in a single container in response to
 * states from a shared SignUpViewModel. onCreate clears session and Truecaller state, adds the
 * first fragment, creates the view model, subscribes to its studentState and wires the toolbar
 * clicks, then creates the progress dialog. Each state leads to one action: showing the personal
 * details or OTP fragment, handling student data, requesting the Truecaller profile, starting
 * Google sign-in or opening the login screen. Replaced fragments go on the back stack, and back
 * navigation pops the whole stack at once before it lets the activity close.
 */
package com.dornerio.tbapp.ui.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import app.analytics.events.ScreenViewEvent
import app.common.ConsumingEventObserver
import app.common.SingleEvent
import app.extensions.exhaustive
import app.login.LoginModule
import app.signup.viewmodel.SignUpViewModel
import app.goal.state.SessionCleaner

import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.activities.baseSignOn.BaseSignOnActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.PersonalDetailsFragment
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.SignUpFirstFragment
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.register.fragments.SignUpOtpFragment
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.truecaller.android.sdk.TruecallerSDK
import dialogs.LoadingDialog

class SignUpActivity2 : BaseSignOnActivity() {

    companion object Launcher {

        /**
         * Opens sign-up from any context, passing the Truecaller flag under the
         * "should_open_truecaller" extra key.
         */
        fun launch(
                context: Context,
                shouldOpenTruecaller: Boolean?,
        ) {
            val intent = Intent(context, SignUpActivity2::class.java)
            intent.putExtra(
                    "should_open_truecaller",
                    shouldOpenTruecaller
            )

            context.startActivity(intent)
        }
    }

    // Login details taken from the shared view model's last successful login result
    private val loginDetailsLazy by lazy {
        // Lazy, so this runs once on first access and the result stays cached, including a null
        // result, even if the view model's value changes later. If a result is present it must be
        // a SingleEvent wrapping RequestResult.Success whose data is a LoginDetailsResponse, or
        // the casts throw ClassCastException.
        val loginDetailsResult = signUpSharedViewModel.loginDetailsResult.value

        if (loginDetailsResult != null) {
            ((loginDetailsResult as SingleEvent<RequestResult<Any?>>).peekContent()
                    as RequestResult.Success<Any?>).data as LoginDetailsResponse
        } else {
            null
        }
    }

    /**
     * Assigned in initViewModel during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signUpSharedViewModel: SignUpViewModel
    /**
     * Created at the very end of onCreate, which is why onStop checks isInitialized before
     * touching it.
     */
    lateinit var progressDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.login.R.layout.activity_sign_up2)
        // Clears earlier session and Truecaller SDK state before the Truecaller setup and the
        // first screen are built.
        SessionCleaner.clearAll(this)
        TruecallerSDK.clear()
        initTrueCaller()
        init()
        progressDialog = LoadingDialog(this)
    }

    /**
     * observeSignUpEvents needs the view model, so it must stay after initViewModel;
     * setupInitialScreen does not use the view model and can run before it.
     */
    private fun init() {
        setupInitialScreen()
        initViewModel()
        observeSignUpEvents()
        setClickListeners()
    }

    private fun initViewModel() {
        signUpSharedViewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
    }

    private fun setupInitialScreen() {
        showSignUpFirstFragment()
        setHeaderTexts()
    }

    private fun setClickListeners() {
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).setOnClickListener {
            onBackPressed()
        }

        findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.image_container).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).setOnClickListener {
            openLoginScreen()
        }
    }

    private fun setHeaderTexts() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.signup_title)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.additional_link_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.login)
    }

    private fun observeSignUpEvents() {
        // LiveData hands its current value to a new observer, so replacing any earlier state with
        // null first keeps a state left in the view model from being replayed and navigating
        // again.
        signUpSharedViewModel.studentState.value = null
        signUpSharedViewModel.studentState.observe(this, ConsumingEventObserver {
            // The when is the receiver of exhaustive, which makes it an expression, so every
            // SignUpState case needs a branch or the code will not compile.
            when (it) {
                SignUpViewModel.SignUpState.Initial         -> {
                    showPersonalDetailsFragment()
                }
                is SignUpViewModel.SignUpState.StudentData  -> {
                    handleStudentResponse(it.eventGsonStudent)
                }
                SignUpViewModel.SignUpState.Pending         -> {
                    showOtpFragment()
                }
                SignUpViewModel.SignUpState.Completed       -> {
                    requestTrueCallerProfile()
                }
                SignUpViewModel.SignUpState.Cancelled       -> {
                    startGoogleSignIn()
                }
                SignUpViewModel.SignUpState.Ignored         -> {
                    openLoginScreen()
                }
            }.exhaustive
        })
    }

    private fun replaceFragment(
            fragment: Fragment
    ) {
        supportFragmentManager.commit {
            // The four animations are enter, exit, pop enter and pop exit, so going back slides
            // the other way.
            setCustomAnimations(
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_left,
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_right
            )
            replace(com.dornerio.tbapp.login.R.id.container, fragment)
            // Each replaced fragment becomes one back stack entry, and onBackPressed counts and
            // pops these entries.
            addToBackStack(null)
        }
    }

    private fun showSignUpFirstFragment() {
        val tag = "loginFirstFragment"
        // The tag check stops a second copy from being added when the activity is recreated with
        // its fragments restored. The fragment is added without a back stack entry, so it stays as
        // the base screen.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(com.dornerio.tbapp.login.R.id.container, SignUpFirstFragment.newInstance(), tag)
        transaction.commit()
    }

    private fun showOtpFragment() {
        replaceFragment(SignUpOtpFragment.newInstance())
    }

    private fun showPersonalDetailsFragment() {
        val data = Bundle()
        // True only if login details exist and isSignUp is true; a null anywhere in the chain
        // gives false.
        data.putBoolean("isSigningUp", getLoginDetailsResponse()?.loginDetails?.isSignUp == true)

        replaceFragment(
                PersonalDetailsFragment.newInstance(data)
        )
    }

    private fun openLoginScreen() {
        LoginActivityV2.start(baseContext)
        // Slides the login screen in from the right with no exit animation for this activity.
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, 0)
    }

    private fun fetchAppInstanceId() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val task = firebaseAnalytics.appInstanceId
        // The success listener saves only a non-null, non-empty id. Any exception thrown while
        // saving is printed and never propagates.
        task.addOnSuccessListener { result ->
            try {
                if (result != null && result.isNotEmpty())
                    signUpSharedViewModel.saveFbAppId(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun navigateAfterSignOn() {
        // The thread only registers the listener; the id itself arrives later through the Task
        // callback.
        Thread {
            fetchAppInstanceId()
        }.start()
    }

// ==================================================================================================
// =============================================General Getters======================================
// ==================================================================================================

    fun getLoginDetailsResponse(): LoginDetailsResponse? {
        // The first call fixes the value for the activity's lifetime; see loginDetailsLazy.
        return loginDetailsLazy
    }

// ==================================================================================================
// ===============================================Activity Events====================================
// ==================================================================================================

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a return from the background counts as another screen view.
        AnalyticsTracker.trackScreenView(ScreenViewEvent("OnBoardingSignUp", "OnBoardingSignUp", true), this)
    }

    override fun onBackPressed() {
        // Pops up to and including the first entry, which clears the whole stack in one step. For
        // example, personal details then OTP is two entries; both are removed and
        // SignUpFirstFragment shows again. The toolbar, title and image clicks all route here too.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate(
                    supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // Only with an empty back stack does the activity close, with its own transition,
            // followed by onLoginStarted.
            super.onBackPressed()
            overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_from_top,
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_bottom)
            onLoginStarted()
        }
    }

    override fun onStop() {
        AnalyticsTracker.stopTracking(AnalyticsTracker.Provider.WEB_ENGAGE, this)
        // Dismisses a dialog that is still showing so it does not outlive the visible activity.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its code, triggers a locale update.
        LoginModule.updateLocale(baseContext)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, granted or denied, is passed on as a cancelled login.
        onLoginCancelled()
    }
}
