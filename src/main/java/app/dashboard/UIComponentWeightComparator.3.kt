package app.dashboard

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparator : Comparator<UIComponent> {
    /**
     * Sorts components by ascending weight; compareValues puts null weights first.
     */
    override fun compare(o1: UIComponent, o2: UIComponent): Int = compareValues(o1.weight, o2.weight)
}
