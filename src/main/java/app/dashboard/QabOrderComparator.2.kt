package app.dashboard

import com.dornerio.tbapp.models.dashboard.qab.QABDetails

/**
 * Sorts quick-action items in ascending order; compareValues puts a null order before any non-null
 * value.
 */
class QabOrderComparator : Comparator<QABDetails> {
    override fun compare(a: QABDetails, b: QABDetails): Int {
        return compareValues(a.order, b.order)
    }
}
