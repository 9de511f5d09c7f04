/*
 * Sorts QABDetails in ascending order of their order field, using compareValues.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.qab.QABDetails

class QabOrderComparator : Comparator<QABDetails> {
    override fun compare(o1: QABDetails, o2: QABDetails): Int = compareValues(o1.order, o2.order)
}
