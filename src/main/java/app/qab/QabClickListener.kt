/*
 * Receives the QABDetails of an item tapped in QABComposeViewHolder's pager.
 */
package app.qab

import com.dornerio.tbapp.models.dashboard.qab.QABDetails

interface QabClickListener {
    fun onQabClick(qabDetail: QABDetails)
}
