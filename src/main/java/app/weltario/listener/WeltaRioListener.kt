/*
 * Lists the callbacks for module clicks and for schedule and view-more actions. onPostStreakSeen
 * and scrollToAnalytics do nothing by default.
 */
package app.weltario.listener

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

interface WeltaRioListener {
    
    fun onModuleClicked(bundle: SelvoLiaModuleBundle?)
    
    fun onPostStreakSeen(type: String) {}
    
    fun scrollToAnalytics() {}
    
    fun onScheduleCtaClicked()

    fun onViewMoreItemViewTypeClicked()
}
