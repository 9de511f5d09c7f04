/*
 * Sorts UI components by ascending weight; compareValues puts a null weight ahead of any set one.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparator : Comparator<UIComponent> {

    override fun compare(first: UIComponent, second: UIComponent): Int {
        return compareValues(first.weight, second.weight)
    }
}
