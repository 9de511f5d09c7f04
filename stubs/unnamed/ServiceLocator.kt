// Stand-in for the HTTP inspector library's (Chucker's) record store, which is not served here:
// the errors the inspector records (inspector.CrashReporter.report) are kept in memory for the
// process, behind the library's ErrorDao, and read back through the record repository.
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chucker.entity.ErrorSummary
import app.chucker.entity.FeedbackRecord
import app.chucker.repository.ErrorDao

/** Hands out the one record repository of the process. */
object ServiceLocator {

    private val repository by lazy { RecordRepository(MemoryErrorDao()) }

    fun recordRepository(): RecordRepository = repository
}

/** The recorded errors: one record by its id, and a new record for an error raised at a tag. */
class RecordRepository internal constructor(private val errorDao: MemoryErrorDao) {

    fun getRecord(id: Long): LiveData<FeedbackRecord> = errorDao.getErrorLive(id)

    /** Records [error] as raised at [tag] (a class, method and line); returns the record's id. */
    fun recordError(tag: String, error: Throwable?): Long = errorDao.add(
        FeedbackRecord(
            tag = tag,
            date = System.currentTimeMillis(),
            clazz = error?.javaClass?.name,
            message = error?.message,
            content = error?.stackTraceToString()
        )
    )
}

/** An ErrorDao over a map in memory; ids count up from 1. */
internal class MemoryErrorDao : ErrorDao {

    private val records = LinkedHashMap<Long, FeedbackRecord>()
    private val liveRecords = HashMap<Long, MutableLiveData<FeedbackRecord>>()
    private val summaries = MutableLiveData<MutableList<ErrorSummary>>(mutableListOf())
    private var nextId = 1L

    @Synchronized
    fun add(record: FeedbackRecord): Long {
        val id = nextId++
        val stored = record.copy(id = id)
        records[id] = stored
        liveRecords[id]?.postValue(stored)
        publishSummaries()
        return id
    }

    override fun getErrorSummaries(): LiveData<MutableList<ErrorSummary>> = summaries

    @Synchronized
    override fun getErrorLive(id: Long): LiveData<FeedbackRecord> =
        liveRecords.getOrPut(id) { records[id]?.let { MutableLiveData(it) } ?: MutableLiveData() }

    override suspend fun insertError(transaction: FeedbackRecord): Long = add(transaction)

    override suspend fun clearErrors() = synchronized(this) {
        records.clear()
        publishSummaries()
    }

    override suspend fun deleteError(id: Long) = synchronized(this) {
        records.remove(id)
        publishSummaries()
    }

    /** Newest first, as the error list shows them. */
    private fun publishSummaries() {
        summaries.postValue(
            records.values.reversed()
                .map { ErrorSummary(it.id, it.tag, it.date, it.clazz, it.message) }
                .toMutableList()
        )
    }
}
