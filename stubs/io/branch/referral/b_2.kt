// Adapter: the app's shortened name for the Branch SDK's Branch class, handing on to the SDK.
package io.branch.referral

import android.content.Context

object b_2 {
    /** getAutoInstance */
    @JvmStatic
    fun J(context: Context): Branch? = Branch.getAutoInstance(context)

    /** expectDelayedSessionInitialization */
    @JvmStatic
    fun z(expectDelayedInit: Boolean) = Branch.expectDelayedSessionInitialization(expectDelayedInit)
}
