/*
 * Declares one non-suspending method that pushes live panel data with a priority.
 */
package app.api2

import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

interface LivePanelApi2 {
    fun pushPanelData(
        panelData: LivePanelDataWrapper,
        priority: Int
    )
}
