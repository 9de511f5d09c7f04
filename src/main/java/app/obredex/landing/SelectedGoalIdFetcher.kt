/*
 * Returns the selected goal id saved in preferences, or null.
 */
package app.obredex.landing

import app.goal.state.AppPrefs

class SelectedGoalIdFetcher {
    operator suspend fun invoke(): String? {
        return (AppPrefs.getSelectedGoalId())
    }
}
