package nps

import com.dornerio.tbapp.models.nps.NPSStartParams

/**
 * Callback contract for starting the NPS flow with given parameters or showing a message.
 */
interface NPSStartListener {
    fun startNps(data: NPSStartParams)
    fun showMessage(message: String)
}
