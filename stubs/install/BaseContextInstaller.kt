// Stand-in for Play Feature Delivery's SplitCompat (not served here): the app ships no on-demand
// feature modules, so there is no split code or resources to add to the context.
package install

import android.content.Context

object BaseContextInstaller {
    /** Reports whether the installed splits are available to [context]; with no splits they always are. */
    @JvmStatic
    fun install(context: Context): Boolean = true
}
