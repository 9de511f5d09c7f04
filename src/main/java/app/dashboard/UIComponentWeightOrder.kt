/*
 * Orders UI components by ascending weight using compareValues, which ranks null below any value.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightOrder : Comparator<UIComponent> {
    override fun compare(lhs: UIComponent, rhs: UIComponent): Int {
        return compareValues(lhs.weight, rhs.weight)
    }
}
