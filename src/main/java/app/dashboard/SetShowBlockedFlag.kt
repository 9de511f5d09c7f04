/*
 * Sets the show-blocked-fragment preference to true; nothing here ever clears it.
 */
package app.dashboard

import app.goal.state.AppPrefs

class SetShowBlockedFlag {
    suspend operator fun invoke() = AppPrefs.setShowBlockedFragment(true)
}
