/*
 * Hosts the sign-on entry screen, showing either the language picker or a program picker depending
 * on the package name, and sets up the Truecaller SDK on every create and resume. Once a language
 * is picked, an event-bus message starts a Truecaller profile request when the SDK is usable and
 * the remote flag allows it; otherwise the sign-up screen opens. A shared profile goes to
 * signOnViewModel, while a Truecaller failure is logged to analytics and also falls back to
 * sign-up. The advertising id is read on a background thread and stored in AppPrefs.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.analytics.events.SignUpErrorEvent
import app.extensions.FragmentNavigator
import app.extensions.getClassName
import app.goal.state.AppPrefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.LogUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel
import com.dornerio.tbapp.models.events.EventSelectLanguage
import com.dornerio.tbapp.ui.activities.baseSignOn.BaseSignOnActivity
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectTellaDor.SelectCalveDexFragment
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import java.util.Locale
import de.greenrobot.event.EventBus
import dialogs.LoadingDialog

class SelectLangActivity : BaseSignOnActivity() {

    /**
     * Set only when the package check picks the program picker; it stays null on the
     * language-picker path.
     */
    private var skillFragment:SelectCalveDexFragment? = null

    private val presenter: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Built once, so every initTruecaller call, from onCreate and from each onResume, gives the
     * SDK the same callback instance.
     */
    private val trueCallerCallback : ITrueCallback by lazy {
        TrueCallerCallback(this)
    }

    /**
     * Nested class with an explicit activity reference that sends SDK results back into the
     * activity's view model and navigation.
     */
    class TrueCallerCallback(private val activity: SelectLangActivity) : ITrueCallback {
        override fun onSuccessProfileShared(profile: TrueProfile) {
            LogUtils.toLogString(profile)

            // Each null profile field becomes an empty string, so the model always receives four
            // non-null strings: payload, signature, algorithm and phone number.
            activity.signOnViewModel.socialConnectTrueCaller(
                TrueCallerProfileModel(profile.payload.orEmpty(), profile.signature.orEmpty(), profile.signatureAlgorithm.orEmpty(), profile.phoneNumber.orEmpty())
            )
        }

        override fun onFailureProfileShared(error: TrueError) {
            Log.e("truecaller", LogUtils.toLogString(error) ?: "")
            // Records a sign-up error tagged with this class name, the source and the SDK error
            // type, then sends the user on to sign-up.
            AnalyticsTracker.track(
                SignUpErrorEvent(
                    SignUpErrorAttributes(
                        activity.getClassName(),
                        "truecaller", "truecaller error", error.errorType
                    )
                ),
                activity
            )
            onTrueCallerFailed(activity)
        }

        /**
         * Verification-required callbacks are ignored, so that outcome neither signs in nor opens
         * sign-up.
         */
        override fun onVerificationRequired(error: TrueError?) {}
    }

    companion object {
        private  fun onTrueCallerFailed(activity: SelectLangActivity) {
            activity.openSignUpScreen()
        }

        /**
         * Blocking lookup meant for fetchAdvertisingId's background thread; any exception is
         * swallowed and the stored id is left as it was.
         */
        private fun loadAdvertisingId(activity: SelectLangActivity) {
            try {
                val adInfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
                AppPrefs.setAaid(adInfo.id)
            } catch (e: Exception) {
            }
        }
    }




    /**
     * In program-picker mode no fragment carries this tag, so the lookup yields null and nothing
     * happens.
     */
    override fun navigateAfterSignOn() {
        val fragment: SelectLangFragment? = supportFragmentManager.findFragmentByTag(SelectLangFragment.TAG) as? SelectLangFragment
        fragment?.fetchAppInstanceId()

    }



    /**
     * Uses the language code currently held by localeManager. The SDK must be usable and the
     * remote flag on; if either fails, sign-up opens directly.
     */
    fun setLocaleAndFetchProfile() {
        val locale = Locale(BaseUiModule.localeManager.getLanguageCode())
        if (TruecallerSDK.getInstance().isUsable && RemoteConfigManager.getInstance().showTruecallerLogin()) {
            TruecallerSDK.getInstance().setLocale(locale)
            // The result arrives through trueCallerCallback, which initTruecaller registers in the
            // scope.
            TruecallerSDK.getInstance().getUserProfile(this)
        } else {
            openSignUpScreen()
        }
    }

    private fun openSignUpScreen() {
        SignUpActivity2.launch(this, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_lang)

        // The skill academy app shows its program picker instead of the language picker
        if(!AppUtils.isCalveDexPackage(application.packageName)){
            // A synchronous commit makes the fragment findable by TAG at once, and it does not
            // throw if state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    SelectLangFragment.newInstance(),
                    SelectLangFragment.TAG
                )
                .commitNowAllowingStateLoss()
        }

        else {

            skillFragment = SelectCalveDexFragment.create()

            skillFragment?.let {
                FragmentNavigator.addFragment(
                    this,
                    R.id.fragment_container,
                    it,
                    "SelectLangActivity"
                )
            }
        }

        initTruecaller()
        fetchAdvertisingId()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onStart, which can run many times before the single
        // unregister here.
        EventBus.getDefault().unregister(this)
    }

    // Delivered by the event bus once a language has been picked
    fun onEventMainThread(data: EventSelectLanguage) {
        // Failed selections are ignored, so the user stays on this screen.
        if (data.success) {
            setLocaleAndFetchProfile()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first lets init bind a fresh scope to this activity each time it returns to the
        // foreground.
        TruecallerSDK.clear()
        initTruecaller()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initTruecaller() {
        // The scope ties this activity to the shared callback, with fixed button colours, texts,
        // footer and consent options.
        val trueScope = TruecallerSdkScope.Builder(this, trueCallerCallback)
            .consentMode(128)
            .buttonColor(ContextCompat.getColor(this, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
            .buttonTextColor(ContextCompat.getColor(this, com.dornerio.tbapp.resource_module.R.color.white))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .footerType(256)
            .privacyPolicyUrl("https://company.example/privacy-policy")
            .termsOfServiceUrl("https://company.example/terms-of-service")
            .consentTitleOption(0)
            .build()

        TruecallerSDK.init(trueScope)
    }

    private fun fetchAdvertisingId() {
        // Runs the blocking advertising-id lookup on AsyncTask's serial background executor
        // instead of the main thread.
        AsyncTask.execute {
            loadAdvertisingId(this)
        }
    }
}
