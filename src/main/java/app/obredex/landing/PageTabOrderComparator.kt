/*
 * Sorts page tabs by ascending order; compareValues puts a null order ahead of any set one.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.menu.PageTabItem

class PageTabOrderComparator : Comparator<PageTabItem> {

    override fun compare(first: PageTabItem, second: PageTabItem): Int {
        return compareValues(first.order, second.order)
    }
}
