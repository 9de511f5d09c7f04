/*
 * Caches one promotion state in memory and offers the same reads as PromotionStateCache.
 * clearPromotionState makes both reads return null.
 */
package app.goal.state

import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object PromotionStateHolder {

    private var promotionState: PromotionState? = null

    fun setPromotionState(promotionState: PromotionState) {
        this.promotionState = promotionState
    }

    fun clearPromotionState() {
        promotionState = null
    }

    fun getComponentState(): List<ComponentStateItems>? {
        // Returns null until a state is set, or again after it is cleared.
        return promotionState?.componentState
    }

    fun findComponentItem(type: String): ComponentStateItems? {
        return promotionState?.componentState?.find { it.type.equals(type, ignoreCase = true) }
    }
}
