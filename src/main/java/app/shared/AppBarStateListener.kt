/*
 * Turns the offsets an AppBarLayout reports while scrolling into three states, and calls
 * onStateChanged only when the state differs from the last one reported. Subclasses implement only
 * the callback, and the listener keeps the last state itself.
 */
package app.shared

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

// Reports when the AppBarLayout becomes expanded, collapsed or idle.
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so a first offset between the two limits triggers no callback.
     */
    private var currentState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED)
                currentState = AppBarState.EXPANDED
            }
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED)
                currentState = AppBarState.COLLAPSED
            }
        } else {
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE)
                currentState = AppBarState.IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
}
