/*
 * Callback for a ValneTro item click, given the clicked view and item.
 */
package app.valnetro

import android.view.View
import com.dornerio.tbapp.models.course.ValneTro

interface ValneTroListener {
    fun onValneTroClicked(view: View, valneTro: ValneTro)
}
