/*
 * Exposes one record, looked up by id at construction from the ServiceLocator's record repository,
 * as LiveData.
 */
package recorddetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import unnamed.ServiceLocator
import app.chucker.entity.FeedbackRecord

class RecordViewModel(recordId: Long) : ViewModel() {

    val detail: LiveData<FeedbackRecord> = ServiceLocator.recordRepository().getRecord(recordId)
}
