/*
 * When invoked, saves the given order of home page components to app preferences.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.UIComponent
import app.goal.state.AppPrefs

class SaveHomePageOrder(private val list: List<UIComponent>) {
    suspend operator fun invoke() = AppPrefs.setHomePageOrder(list)
}
