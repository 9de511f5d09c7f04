/*
 * Compares two UI components by weight, lower first; via compareValues a null weight precedes any
 * value.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparatorB : Comparator<UIComponent> {

    override fun compare(component1: UIComponent, component2: UIComponent): Int {
        return compareValues(component1.weight, component2.weight)
    }
}
