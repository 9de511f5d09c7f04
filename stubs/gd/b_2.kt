// Stand-in for the SymeTo campaign SDK (not served here), under its shortened name. Campaigns come
// from the vendor's servers, so a user can never be registered: registration reports a failure and
// no campaign is ever shown.
package gd

import android.content.Context

class b_2 private constructor() {
    private var context: Context? = null

    /** Sets the SDK up for [context]. */
    fun d0(context: Context) {
        this.context = context.applicationContext
    }

    /** Debug logging switch; the stand-in logs nothing. */
    fun R(enabled: Boolean) = Unit

    /** Registers a user with the vendor; there is no vendor server, so this always fails. */
    fun v0(context: Context, attributes: HashMap<String, Any>, callback: jd.b_2) {
        callback.b("SymeTo service unavailable")
    }

    /** Ends the current campaign session; no session is ever started. */
    fun L(context: Context) = Unit

    /** Shows a campaign; without registration there is none to show. */
    fun l0(context: Context, campaignIdOrTag: String, show: Boolean) = Unit

    companion object {
        private val instance = b_2()

        /** The SDK's single instance. */
        @JvmStatic
        fun Z(): b_2 = instance
    }
}
