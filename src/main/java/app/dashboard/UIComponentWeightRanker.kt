/*
 * Sorts UI components by ascending weight, taking each component's weight through the
 * compareValuesBy selector.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightRanker : Comparator<UIComponent> {
    override fun compare(lhs: UIComponent, rhs: UIComponent): Int {
        return compareValuesBy(lhs, rhs) {
            it.weight
        }
    }
}
