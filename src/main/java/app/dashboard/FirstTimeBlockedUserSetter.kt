/*
 * Writes false to the first-time blocked user flag in AppPrefs whenever invoked.
 */
package app.dashboard

import app.goal.state.AppPrefs

class FirstTimeBlockedUserSetter {
    suspend operator fun invoke() {
        AppPrefs.setFirstTimeBlockedUser(false)
    }
}
