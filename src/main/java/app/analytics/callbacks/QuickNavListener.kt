/*
 * A callback that hands the chosen QuickNavUIComponent to whoever implements it.
 */
package app.analytics.callbacks

import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent

interface QuickNavListener {
    fun onQuickNavSelected(data: QuickNavUIComponent)
}
