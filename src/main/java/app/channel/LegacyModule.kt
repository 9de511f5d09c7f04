/*
 * Holds process-wide state for legacy code: the Application and application id, an optional
 * LocaleManager, and a channel of navigation requests. Call initialize before reading application
 * or applicationId, because reading a lateinit property before it is assigned throws. sendEvent
 * posts a Triple of two untyped values and a NavigationEvent onto legacyChannel.
 */
package app.channel

import android.app.Application
import com.dornerio.tbapp.base.LocaleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object LegacyModule {
    // Navigation requests from legacy code, consumed by whoever collects this channel
    val legacyChannel = Channel<Triple<Any, Any, NavigationEvent>>()
    lateinit var application: Application
    lateinit var applicationId: String
    var moduleName = "LegacyModule"
        private set
    lateinit var listener: LocaleManager

    /** The app language code from the locale manager, or null while none is set. */
    val languageCode: String?
        get() = if (::listener.isInitialized) listener.getLanguageCode() else null

    fun initialize(application: Application, applicationId: String) {
        this.application = application
        this.applicationId = applicationId
    }

    fun sendEvent(pair: Triple<Any, Any, NavigationEvent>) {
        // Each call creates a new scope and launches on the main dispatcher, so sendEvent returns
        // at once. The suspended send then waits for a receiver without blocking the caller.
        CoroutineScope(Dispatchers.Main).launch {
            legacyChannel.send(pair)
        }
    }

    enum class NavigationEvent {
        START_DASHBOARD_ACTIVITY,
        START_DASHBOARD_ACTIVITY_FOR_BLOG,
        START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER,
        START_DASHBOARD_ACTIVITY_CLEAR_TASK,
        START_COURSE_SELLING_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_SUPER_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_VIDEO_ACTIVITY,
        START_ALL_COURSE_ACTIVITY,
        START_SAVED_NEW_ACTIVITY,
        START_EXAM_INFO_ACTIVITY,
        START_ONBOARDING_ACTIVITY,
        START_VAULT_ACTIVITY,
        START_SEARCH_ACTIVITY,
        OPEN_WHATSAPP_OPT_IN_DIALOG,
        START_MODULE_LIST_ACTIVITY,
        START_QNA_MCQ_ACTIVITY,
        START_GOAL_ACTIVITIES,
        START_GOAL_SUBS_PLAN_ACTIVITY,
        START_CA_ACTIVITY,
        START_ACTIVITY_FOR_STATE_TEST_SERIES,
        START_SUPER_POST_PURCHASE_COURSE_ACTIVITY,
        START_UPCOMING_LIVE_CLASSES_ACTIVITY,
        START_FEEDBACK_QUESTIONS_ACTIVITY
    }
}
