/*
 * When invoked, writes the hamburger data response captured at construction into app preferences.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import app.goal.state.AppPrefs

class SaveHamburgerData(private val response: HamburgerDataResponse) {
    suspend operator fun invoke() = AppPrefs.setHamburgerData(response)
}
