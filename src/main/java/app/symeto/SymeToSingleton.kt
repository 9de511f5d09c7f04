/*
 * Keeps process-wide state for a campaign SDK and decides when campaigns may show. initialize
 * creates the SDK instance and events receiver on an IO coroutine. registerUser then sends the
 * user's attributes and stores the callback's outcome in registered, which triggerCampaign checks
 * before launching anything. Remote flags arrive through setFlags and the single setters and are
 * combined in shouldShowCampaign and isPopupAllowed, while setGoal, setCode and setReady only
 * store values for the getters.
 */
package app.symeto

import android.content.Context
import android.content.IntentFilter
import com.symeto.sdk.Modal.RegisterModal
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base_tb_super.SymeToEventsReceiver
import com.dornerio.tbapp.libs.AppUtils as DeviceUtils
import app.goal.state.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the SymeTo SDK instance, the registration state of the current user
 * and the flags that decide whether a campaign may be shown.
 */
object SymeToSingleton {
    /**
     * Exposes the object as a static field so Java callers can reach it as a plain value.
     */
    @JvmField val instance = this

    /**
     * Writable only inside the object, where only disable() assigns it, so once false it stays
     * false.
     */
    var isEnabled = true
        get() = field
        private set

    // True for employees when employee access is switched on
    val isEmployeeUserReady get() = isEmployee && employeeAccessEnabled

    // Campaign popups (such as a goal page's back popup) show only while campaigns and their entry
    // points are switched on
    val isPopupAllowed get() = campaignFeatureEnabled && entryPointEnabled

    /**
     * After cancelScope() this scope is cancelled, so an initialize() call made later launches a
     * block that never runs.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private var userEligible = false
    private var genericCampaignEnabled = false
    private var enrollCampaignEnabled = false
    private var entryPointEnabled = false
    private var employeeAccessEnabled = false
    private var campaignFeatureEnabled = false
    private var isEmployee = false

    private var ready = false

    /**
     * The goal fields start empty and change only through setGoal(), and code stays null until
     * setCode() runs.
     */
    private var goalId: String = ""
    private var goalName = ""
    private var code: String? = null
    private var campaignType = ""
    private lateinit var symeTo: gd.b_2
    private var registered: Boolean = false
    private lateinit var cgEventsReceiver: SymeToEventsReceiver

    private var userEmail = ""

    fun initialize(context: Context) {
        try {
            // The guard makes repeated calls no-ops once the SDK instance exists. The assignments
            // happen inside the launch block, so the guard does not cover a call made before that
            // block has run.
            if (!::symeTo.isInitialized) {
                scope.launch {
                    symeTo = gd.b_2.Z()
                    symeTo.d0(context)
                    symeTo.R(true)
                    cgEventsReceiver = SymeToEventsReceiver()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerUser(context: Context) {
        try {
            val userId = AppPrefs.getUserId()
            if (userId.isNullOrEmpty()) return

            // A missing email becomes the text "null", which fails the suffix test. The comparison
            // ignores case, so an upper-case address still counts as an employee.
            isEmployee = ((AppPrefs.getEmail() ?: "null")
                    .endsWith(
                    "@company.example",
                    true
                ))
            userEmail = AppUtils.Instance.getUserEmail()

            // The payload nests the custom attributes map under the customAttributes key next to
            // userId, and sends the employee flag as the text "true" or "false".
            val userAttributeMap = HashMap<String, Any>().apply {
                put("userId", userId)
            }

            val customAttributes = HashMap<String, Any>().apply {
                put("currentGoal", AppPrefs.getSelectedGoalId())
                put("primaryGoal", AppPrefs.getNorveRaPrimaryGoalId() ?: "")
                put("isTestbookEmployee", isEmployee.toString())
            }

            userAttributeMap["customAttributes"] = customAttributes

            // This throws if initialize() has not yet assigned symeTo. The catch only prints
            // it, and registered keeps its old value.
            symeTo.v0(
                context,
                userAttributeMap,
                object : jd.b_2 {
                    // The success callback marks the user registered, and the failure callback b
                    // clears it, so a failed re-registration blocks triggerCampaign.
                    override fun a(modal: RegisterModal) {
                        registered = true
                    }

                    override fun b(message: String) {
                        registered = false
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerReceivers(context: Context) {
        try {
            // Both actions go to the same receiver instance. That receiver is assigned inside
            // initialize()'s launch block, so a call before that block runs throws and is only
            // printed.
            context.registerReceiver(
                cgEventsReceiver,
                IntentFilter("SYMETO_DEEPLINK_EVENT")
            )
            context.registerReceiver(
                cgEventsReceiver,
                IntentFilter("SYMETO_ANALYTICS_EVENT")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun endSession(context: Context) {
        try {
            // Skips the call when initialize() has not yet assigned the instance.
            if (::symeTo.isInitialized) {
                symeTo.L(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun triggerCampaign(
        context: Context,
        campaignIdOrTag: String
    ) {
        try {
            // Without a completed registration, or without a WebView on the device, the call does
            // nothing and reports nothing.
            if (registered) {
                if (DeviceUtils.isWebViewAvailable()) {
                    symeTo.l0(
                        context,
                        campaignIdOrTag,
                        true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sample users and a switched-off campaign feature return false first. Otherwise shouldEnroll
     * picks enrollCampaignEnabled or genericCampaignEnabled, and either an eligible user with
     * customEvent exactly false or a ready employee passes. Take an eligible user with the enroll
     * campaign on, customEvent null and no employee status: the first half fails on null and the
     * second on isEmployeeUserReady, so the result is false.
     */
    fun shouldShowCampaign(customEvent: Boolean?, shouldEnroll: Boolean = true): Boolean {
        return when {
            AppPrefs.isSampleUser() -> {
                // No goal enrollment for sample user
                false
            }
            !campaignFeatureEnabled -> {
                false
            }
            shouldEnroll -> {
                (userEligible && enrollCampaignEnabled && customEvent == false) || (isEmployeeUserReady && enrollCampaignEnabled)
            }
            else -> {
                (userEligible && genericCampaignEnabled && customEvent == false) || (isEmployeeUserReady && genericCampaignEnabled)
            }
        }
    }

    fun setGoal(gId: String, gName: String, cType: String) {
        goalId = gId
        goalName = gName
        campaignType = cType
    }

    fun setCode(code: String) {
        this.code = code
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /**
     * Replaces all six remote flags at once, and leaves isEmployee as registerUser() set it.
     */
    fun setFlags(
        eligible: Boolean,
        entryPoint: Boolean,
        employeeAccess: Boolean,
        genericCampaign: Boolean,
        enrollCampaign: Boolean,
        campaignFeature: Boolean
    ) {
        userEligible = eligible
        entryPointEnabled = entryPoint
        employeeAccessEnabled = employeeAccess
        genericCampaignEnabled = genericCampaign
        enrollCampaignEnabled = enrollCampaign
        campaignFeatureEnabled = campaignFeature
    }

    fun setGenericCampaignEnabled(enabled: Boolean) {
        genericCampaignEnabled = enabled
    }

    fun setEnrollCampaignEnabled(enabled: Boolean) {
        enrollCampaignEnabled = enabled
    }

    fun getCampaignTypeValue(): String {
        return campaignType
    }

    fun getCodeValue(): String? {
        return code
    }

    fun getGoalIdValue(): String {
        return goalId
    }

    fun getGoalNameValue(): String {
        return goalName
    }

    fun getUserEmailValue(): String {
        return userEmail
    }

    fun isReady(): Boolean {
        return ready
    }

    fun isEntryPointEnabled(): Boolean {
        return entryPointEnabled
    }

    fun setEntryPointEnabled(enabled: Boolean) {
        entryPointEnabled = enabled
    }

    fun isUserEligible(): Boolean {
        return userEligible
    }

    fun disable() {
        isEnabled = false
    }

    fun cancelScope() {
        try {
            scope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
