/*
 * Orders UI components by ascending weight, using compareValues on each component's weight.
 */
package app.dashboard

import com.dornerio.tbapp.models.misc.UIComponent

internal class UIComponentWeightComparator : Comparator<UIComponent> {
    override fun compare(a: UIComponent, b: UIComponent): Int {
        return compareValues(a.weight, b.weight)
    }
}
